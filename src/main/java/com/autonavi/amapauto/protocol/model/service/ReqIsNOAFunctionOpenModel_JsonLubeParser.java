/*
 * Builds a ReqIsNOAFunctionOpenModel from a JSONObject by reading the five base protocol fields,
 * each optional, and returns null when no object is given.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqIsNOAFunctionOpenModel_JsonLubeParser implements Serializable {
    public static ReqIsNOAFunctionOpenModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The no-arg constructor stamps protocol ID 80124 and supplies the fallbacks, so any key
        // absent from the JSON keeps the fresh model's own value.
        ReqIsNOAFunctionOpenModel reqIsNOAFunctionOpenModel = new ReqIsNOAFunctionOpenModel();
        reqIsNOAFunctionOpenModel.setClientPackageName(jsonObject.optString("clientPackageName", reqIsNOAFunctionOpenModel.getClientPackageName()));
        reqIsNOAFunctionOpenModel.setPackageName(jsonObject.optString("packageName", reqIsNOAFunctionOpenModel.getPackageName()));
        reqIsNOAFunctionOpenModel.setCallbackId(jsonObject.optInt("callbackId", reqIsNOAFunctionOpenModel.getCallbackId()));
        // optLong accepts numbers or numeric strings; a timeStamp of "1700" becomes 1700, while
        // text that cannot be parsed keeps the fallback.
        reqIsNOAFunctionOpenModel.setTimeStamp(jsonObject.optLong("timeStamp", reqIsNOAFunctionOpenModel.getTimeStamp()));
        reqIsNOAFunctionOpenModel.setVar1(jsonObject.optString("var1", reqIsNOAFunctionOpenModel.getVar1()));
        return reqIsNOAFunctionOpenModel;
    }
}
