/*
 * Builds a RspSend2carInfoModel from a JSONObject and returns null for null input. optBoolean
 * falls back to the model's current value, false, when "send2carData" is missing or cannot be read
 * as a boolean. The base keys follow the same fallback rule.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspSend2carInfoModel_JsonLubeParser implements Serializable {

    public static RspSend2carInfoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RspSend2carInfoModel model = new RspSend2carInfoModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));

        model.setSend2carData(json.optBoolean("send2carData", model.getSend2carData()));
        return model;
    }
}
