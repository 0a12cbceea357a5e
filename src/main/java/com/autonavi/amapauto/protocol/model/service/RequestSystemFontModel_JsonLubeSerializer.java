/*
 * Turns a RequestSystemFontModel into a JSONObject using the same five keys its parser reads.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestSystemFontModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RequestSystemFontModel requestSystemFontModel) throws JSONException {
        // A null model gives null, and JSONException from put reaches the caller.
        if (requestSystemFontModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // In org.json, a null value removes the key instead of storing it.
        jSONObject.put("packageName", requestSystemFontModel.getPackageName());
        jSONObject.put("clientPackageName", requestSystemFontModel.getClientPackageName());
        jSONObject.put("callbackId", requestSystemFontModel.getCallbackId());
        jSONObject.put("timeStamp", requestSystemFontModel.getTimeStamp());
        jSONObject.put("var1", requestSystemFontModel.getVar1());
        return jSONObject;
    }
}
