/*
 * Builds a RspIsNOAFunctionOpenModel from a JSONObject and returns null when the JSONObject is
 * null. Each opt call passes the model's current value as its fallback, so a missing key keeps
 * what the fresh model holds. For example, JSON without "showNOAInfo" leaves the flag false.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspIsNOAFunctionOpenModel_JsonLubeParser implements Serializable {

    public static RspIsNOAFunctionOpenModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RspIsNOAFunctionOpenModel model = new RspIsNOAFunctionOpenModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));

        model.setShowNOAInfo(json.optBoolean("showNOAInfo", model.getShowNOAInfo()));
        return model;
    }
}
