/*
 * Writes an RspCoordinateTransformInfoModel to a JSONObject with the key names the parser reads. A
 * null input gives null, and the protocol ID is left out.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspCoordinateTransformInfoModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(RspCoordinateTransformInfoModel object) throws JSONException {
        if (object == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("packageName", object.getPackageName());
        json.put("clientPackageName", object.getClientPackageName());
        json.put("callbackId", object.getCallbackId());
        json.put("timeStamp", object.getTimeStamp());
        json.put("var1", object.getVar1());
        // A NaN or infinite latitude or longitude makes put throw JSONException, so no partial
        // object is returned.
        json.put("latitudeValue", object.getLatitudeValue());
        json.put("latlongType", object.getLatlongType());
        json.put("longitudeValue", object.getLongitudeValue());
        return json;
    }
}
