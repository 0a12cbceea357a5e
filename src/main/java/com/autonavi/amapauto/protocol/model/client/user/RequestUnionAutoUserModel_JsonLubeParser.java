/*
 * Builds a RequestUnionAutoUserModel from a JSONObject by copying the five shared base keys, and
 * returns null for null input.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestUnionAutoUserModel_JsonLubeParser implements Serializable {
    public RequestUnionAutoUserModel_JsonLubeParser() {
    }

    public static RequestUnionAutoUserModel parse(JSONObject json) {
        if (null == json) {
            return null;
        } else {
            RequestUnionAutoUserModel result = new RequestUnionAutoUserModel();
            // Each read falls back to the value the new model already holds, so missing keys keep
            // the no-arg constructor's defaults, including protocol ID 30511.
            result.setClientPackageName(json.optString("clientPackageName", result.getClientPackageName()));
            result.setPackageName(json.optString("packageName", result.getPackageName()));
            result.setCallbackId(json.optInt("callbackId", result.getCallbackId()));
            result.setTimeStamp(json.optLong("timeStamp", result.getTimeStamp()));
            result.setVar1(json.optString("var1", result.getVar1()));
            return result;
        }
    }
}
