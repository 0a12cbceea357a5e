/*
 * Builds a RequestHistoryPoiModel from a JSONObject and returns null when the object is null.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestHistoryPoiModel_JsonLubeParser implements Serializable {
    public RequestHistoryPoiModel_JsonLubeParser() {
    }

    public static RequestHistoryPoiModel parse(JSONObject json) {
        if (null == json) {
            return null;
        } else {
            // Each key is read with the new model's current value as the fallback. A missing key,
            // or an int key whose value is not a number, keeps the no-arg constructor's default,
            // including protocol ID 30305.
            RequestHistoryPoiModel result = new RequestHistoryPoiModel();
            result.setClientPackageName(json.optString("clientPackageName", result.getClientPackageName()));
            result.setPackageName(json.optString("packageName", result.getPackageName()));
            result.setCallbackId(json.optInt("callbackId", result.getCallbackId()));
            result.setTimeStamp(json.optLong("timeStamp", result.getTimeStamp()));
            result.setVar1(json.optString("var1", result.getVar1()));
            result.setMaxCount(json.optInt("maxCount", result.getMaxCount()));
            return result;
        }
    }
}
