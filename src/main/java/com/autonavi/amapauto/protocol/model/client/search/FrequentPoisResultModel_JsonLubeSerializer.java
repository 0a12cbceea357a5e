/*
 * Writes a FrequentPoisResultModel's base fields and poiResult into a flat JSONObject, and returns
 * null for a null model.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class FrequentPoisResultModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(FrequentPoisResultModel frequentPoisResultModel) throws JSONException {
        if (frequentPoisResultModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", frequentPoisResultModel.getPackageName());
        jsonObject.put("clientPackageName", frequentPoisResultModel.getClientPackageName());
        jsonObject.put("callbackId", frequentPoisResultModel.getCallbackId());
        jsonObject.put("timeStamp", frequentPoisResultModel.getTimeStamp());
        jsonObject.put("var1", frequentPoisResultModel.getVar1());
        // Unlike toJsonObject, this writes poiResult as a plain string and adds no resultCode. If
        // poiResult is null, put removes the key, so it is absent from the output.
        jsonObject.put("poiResult", frequentPoisResultModel.getPoiResult());
        return jsonObject;
    }
}
