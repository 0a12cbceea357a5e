/*
 * Turns a ReqVoiceAssistantControlModel into a JSONObject with the same five keys that the
 * matching parser reads, so the shared fields survive a round trip.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqVoiceAssistantControlModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqVoiceAssistantControlModel reqVoiceAssistantControlModel) throws JSONException {
        // A null model gives null, and a JSONException thrown by put reaches the caller.
        if (reqVoiceAssistantControlModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // In org.json, putting a null string removes the key, so an unset name is left out and the
        // parser falls back to its default.
        jSONObject.put("packageName", reqVoiceAssistantControlModel.getPackageName());
        jSONObject.put("clientPackageName", reqVoiceAssistantControlModel.getClientPackageName());
        jSONObject.put("callbackId", reqVoiceAssistantControlModel.getCallbackId());
        jSONObject.put("timeStamp", reqVoiceAssistantControlModel.getTimeStamp());
        jSONObject.put("var1", reqVoiceAssistantControlModel.getVar1());
        return jSONObject;
    }
}
