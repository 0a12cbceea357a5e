/*
 * Builds a JSONObject from an RspCameraSpeedInfoModel using the key names the companion parser
 * reads, so a successful serialize-then-parse round trip restores this class's fields. The
 * protocol ID is not written; it comes back only through the parser's constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspCameraSpeedInfoModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RspCameraSpeedInfoModel object) throws JSONException {
        if (object == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // A null string value makes put drop the key instead of storing JSON null, so the parser
        // later falls back to its default for that key.
        json.put("packageName", object.getPackageName());
        json.put("clientPackageName", object.getClientPackageName());
        json.put("callbackId", object.getCallbackId());
        json.put("timeStamp", object.getTimeStamp());
        json.put("var1", object.getVar1());
        json.put("startDistanceText", object.getStartDistanceText());
        json.put("state", object.getState());
        // put rejects NaN and infinite doubles with a JSONException, which is why the method
        // declares it. One such value in any of the seven double fields aborts the whole message.
        json.put("slat", object.getSlat());
        json.put("dlat", object.getDlat());
        json.put("slon", object.getSlon());
        json.put("averageSpeed", object.getAverageSpeed());
        json.put("startDistance", object.getStartDistance());
        json.put("endDistance", object.getEndDistance());
        json.put("limitedSpeed", object.getLimitedSpeed());
        json.put("endDistanceText", object.getEndDistanceText());
        json.put("intervalDistanceText", object.getIntervalDistanceText());
        json.put("cameraType", object.getCameraType());
        json.put("dlon", object.getDlon());
        json.put("intervalDistance", object.getIntervalDistance());
        return json;
    }
}
