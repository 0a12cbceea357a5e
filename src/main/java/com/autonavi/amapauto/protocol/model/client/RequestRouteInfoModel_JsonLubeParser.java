/*
 * Builds a RequestRouteInfoModel from a JSONObject and returns null for a null object. It starts
 * from the no-arg constructor, so the protocol ID comes from there and is never read from JSON.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestRouteInfoModel_JsonLubeParser implements Serializable {
    public static RequestRouteInfoModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RequestRouteInfoModel requestRouteInfoModel = new RequestRouteInfoModel();
        // Each key is read with the model's current value as fallback, so a missing or
        // unconvertible key keeps the default. For example, no "type" key leaves type at 0.
        requestRouteInfoModel.setClientPackageName(object.optString("clientPackageName", requestRouteInfoModel.getClientPackageName()));
        requestRouteInfoModel.setPackageName(object.optString("packageName", requestRouteInfoModel.getPackageName()));
        requestRouteInfoModel.setCallbackId(object.optInt("callbackId", requestRouteInfoModel.getCallbackId()));
        requestRouteInfoModel.setTimeStamp(object.optLong("timeStamp", requestRouteInfoModel.getTimeStamp()));
        requestRouteInfoModel.setVar1(object.optString("var1", requestRouteInfoModel.getVar1()));
        requestRouteInfoModel.setType(object.optInt("type", requestRouteInfoModel.getType()));
        return requestRouteInfoModel;
    }
}
