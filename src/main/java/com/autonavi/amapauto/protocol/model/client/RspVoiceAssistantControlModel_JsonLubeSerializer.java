/*
 * Turns a RspVoiceAssistantControlModel into a JSONObject with the same eight keys its parser
 * reads, and returns null for a null model. The keys are put in a different order than the parser
 * reads them. JSON objects are unordered, so the two stay compatible as long as the key strings
 * match exactly.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspVoiceAssistantControlModel_JsonLubeSerializer
        implements Serializable {
    public static JSONObject serialize(RspVoiceAssistantControlModel rspVoiceAssistantControlModel) throws JSONException {
        if (rspVoiceAssistantControlModel == null) {
            return null;
        }
        // JSONObject.put with a null value stores no mapping. A null packageName,
        // clientPackageName or var1 is therefore simply absent, and the parser then keeps its
        // model default for that key.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", rspVoiceAssistantControlModel.getPackageName());
        jSONObject.put("clientPackageName", rspVoiceAssistantControlModel.getClientPackageName());
        jSONObject.put("callbackId", rspVoiceAssistantControlModel.getCallbackId());
        jSONObject.put("timeStamp", rspVoiceAssistantControlModel.getTimeStamp());
        jSONObject.put("var1", rspVoiceAssistantControlModel.getVar1());
        jSONObject.put("voiceControlAvoidTrafficJam", rspVoiceAssistantControlModel.getVoiceControlAvoidTrafficJam());
        jSONObject.put("voiceControlNameType", rspVoiceAssistantControlModel.getVoiceControlNameType());
        jSONObject.put("voiceControlPark", rspVoiceAssistantControlModel.getVoiceControlPark());
        return jSONObject;
    }
}
