/*
 * Builds a RequestAutoThemeModel from a JSONObject by copying the five shared protocol fields. Any
 * absent key keeps the default of a freshly constructed model, which also carries protocol ID
 * 30014.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestAutoThemeModel_JsonLubeParser implements Serializable {
    public static RequestAutoThemeModel parse(JSONObject jSONObject) {
        // A null input gives null, not an empty model.
        if (jSONObject == null) {
            return null;
        }
        RequestAutoThemeModel requestAutoThemeModel = new RequestAutoThemeModel();
        // The fallback for each key is the fresh model's own value, so missing keys change
        // nothing.
        requestAutoThemeModel.setClientPackageName(jSONObject.optString("clientPackageName", requestAutoThemeModel.getClientPackageName()));
        requestAutoThemeModel.setPackageName(jSONObject.optString("packageName", requestAutoThemeModel.getPackageName()));
        requestAutoThemeModel.setCallbackId(jSONObject.optInt("callbackId", requestAutoThemeModel.getCallbackId()));
        requestAutoThemeModel.setTimeStamp(jSONObject.optLong("timeStamp", requestAutoThemeModel.getTimeStamp()));
        requestAutoThemeModel.setVar1(jSONObject.optString("var1", requestAutoThemeModel.getVar1()));
        return requestAutoThemeModel;
    }
}
