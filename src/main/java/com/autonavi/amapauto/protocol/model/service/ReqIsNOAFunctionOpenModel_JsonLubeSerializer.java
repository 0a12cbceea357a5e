/*
 * Converts a ReqIsNOAFunctionOpenModel to a JSONObject under the five base key names the matching
 * parser reads back, returning null for a null model.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqIsNOAFunctionOpenModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqIsNOAFunctionOpenModel reqIsNOAFunctionOpenModel) throws JSONException {
        if (reqIsNOAFunctionOpenModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // Passing a null string to put drops the key, so unset string fields are absent from the
        // output; int and long fields are always written.
        jSONObject.put("packageName", reqIsNOAFunctionOpenModel.getPackageName());
        jSONObject.put("clientPackageName", reqIsNOAFunctionOpenModel.getClientPackageName());
        jSONObject.put("callbackId", reqIsNOAFunctionOpenModel.getCallbackId());
        jSONObject.put("timeStamp", reqIsNOAFunctionOpenModel.getTimeStamp());
        jSONObject.put("var1", reqIsNOAFunctionOpenModel.getVar1());
        return jSONObject;
    }
}
