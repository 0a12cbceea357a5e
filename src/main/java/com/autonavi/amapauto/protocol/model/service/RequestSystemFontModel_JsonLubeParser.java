/*
 * Builds a RequestSystemFontModel from a JSONObject by copying the five shared protocol fields.
 * Any absent key keeps the default of a freshly constructed model, which also carries protocol ID
 * 30900.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestSystemFontModel_JsonLubeParser implements Serializable {
    public static RequestSystemFontModel parse(JSONObject jSONObject) {
        // A null input gives null, not an empty model.
        if (jSONObject == null) {
            return null;
        }
        RequestSystemFontModel requestSystemFontModel = new RequestSystemFontModel();
        // The fallback for each key is the fresh model's own value, so missing keys change
        // nothing.
        requestSystemFontModel.setClientPackageName(jSONObject.optString("clientPackageName", requestSystemFontModel.getClientPackageName()));
        requestSystemFontModel.setPackageName(jSONObject.optString("packageName", requestSystemFontModel.getPackageName()));
        requestSystemFontModel.setCallbackId(jSONObject.optInt("callbackId", requestSystemFontModel.getCallbackId()));
        requestSystemFontModel.setTimeStamp(jSONObject.optLong("timeStamp", requestSystemFontModel.getTimeStamp()));
        requestSystemFontModel.setVar1(jSONObject.optString("var1", requestSystemFontModel.getVar1()));
        return requestSystemFontModel;
    }
}
