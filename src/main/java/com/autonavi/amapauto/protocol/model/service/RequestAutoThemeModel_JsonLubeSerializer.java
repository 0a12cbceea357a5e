/*
 * Turns a RequestAutoThemeModel into a JSONObject using the same five keys its parser reads, so
 * the two stay symmetric.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestAutoThemeModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RequestAutoThemeModel requestAutoThemeModel) throws JSONException {
        // A null model gives null, and JSONException from put reaches the caller.
        if (requestAutoThemeModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // In org.json, a null value removes the key instead of storing it.
        jSONObject.put("packageName", requestAutoThemeModel.getPackageName());
        jSONObject.put("clientPackageName", requestAutoThemeModel.getClientPackageName());
        jSONObject.put("callbackId", requestAutoThemeModel.getCallbackId());
        jSONObject.put("timeStamp", requestAutoThemeModel.getTimeStamp());
        jSONObject.put("var1", requestAutoThemeModel.getVar1());
        return jSONObject;
    }
}
