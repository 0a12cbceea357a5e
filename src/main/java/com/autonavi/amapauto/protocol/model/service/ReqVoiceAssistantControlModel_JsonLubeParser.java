/*
 * Builds a ReqVoiceAssistantControlModel from a JSONObject by copying the five shared protocol
 * fields by key. Any key that is absent keeps the value the model's no-argument constructor left
 * in place.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqVoiceAssistantControlModel_JsonLubeParser implements Serializable {
    public static ReqVoiceAssistantControlModel parse(JSONObject jSONObject) {
        // A null input gives null, not an empty model, so callers must check the result.
        if (jSONObject == null) {
            return null;
        }
        ReqVoiceAssistantControlModel reqVoiceAssistantControlModel = new ReqVoiceAssistantControlModel();
        // Each opt call passes the fresh model's current value as the fallback. A missing key, or
        // a value that cannot be converted, therefore leaves the constructor default unchanged.
        reqVoiceAssistantControlModel.setClientPackageName(jSONObject.optString("clientPackageName", reqVoiceAssistantControlModel.getClientPackageName()));
        reqVoiceAssistantControlModel.setPackageName(jSONObject.optString("packageName", reqVoiceAssistantControlModel.getPackageName()));
        reqVoiceAssistantControlModel.setCallbackId(jSONObject.optInt("callbackId", reqVoiceAssistantControlModel.getCallbackId()));
        reqVoiceAssistantControlModel.setTimeStamp(jSONObject.optLong("timeStamp", reqVoiceAssistantControlModel.getTimeStamp()));
        reqVoiceAssistantControlModel.setVar1(jSONObject.optString("var1", reqVoiceAssistantControlModel.getVar1()));
        return reqVoiceAssistantControlModel;
    }
}
