/*
 * Builds a FrequentPoisResultModel from a JSONObject and returns null for a null input. Every key
 * is optional: its fallback is the getter's current value, so a missing key keeps the no-arg
 * constructor's default. For example, an absent poiResult stays null.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class FrequentPoisResultModel_JsonLubeParser implements Serializable {
    public static FrequentPoisResultModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        FrequentPoisResultModel frequentPoisResultModel = new FrequentPoisResultModel();
        frequentPoisResultModel.setClientPackageName(jsonObject.optString("clientPackageName", frequentPoisResultModel.getClientPackageName()));
        frequentPoisResultModel.setPackageName(jsonObject.optString("packageName", frequentPoisResultModel.getPackageName()));
        frequentPoisResultModel.setCallbackId(jsonObject.optInt("callbackId", frequentPoisResultModel.getCallbackId()));
        frequentPoisResultModel.setTimeStamp(jsonObject.optLong("timeStamp", frequentPoisResultModel.getTimeStamp()));
        frequentPoisResultModel.setVar1(jsonObject.optString("var1", frequentPoisResultModel.getVar1()));
        // poiResult is read as a string, so a nested object under this key comes back as its JSON
        // text.
        frequentPoisResultModel.setPoiResult(jsonObject.optString("poiResult", frequentPoisResultModel.getPoiResult()));
        return frequentPoisResultModel;
    }
}
