/*
 * Builds a RspVoiceAssistantControlModel from a JSONObject and returns null when given null. The
 * model is first made with its no-argument constructor. Each of the eight keys is then read with
 * an opt call whose fallback is the model's current getter value. An absent or unreadable key
 * therefore keeps the constructor's default instead of throwing.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspVoiceAssistantControlModel_JsonLubeParser
        implements Serializable {
    public static RspVoiceAssistantControlModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The fresh instance supplies every fallback below. For example, a JSON object without
        // "voiceControlPark" leaves whatever getVoiceControlPark() returns on a new model.
        RspVoiceAssistantControlModel rspVoiceAssistantControlModel = new RspVoiceAssistantControlModel();
        rspVoiceAssistantControlModel.setClientPackageName(
                jsonObject.optString("clientPackageName", rspVoiceAssistantControlModel.getClientPackageName()));
        rspVoiceAssistantControlModel.setPackageName(
                jsonObject.optString("packageName", rspVoiceAssistantControlModel.getPackageName()));
        // optInt and optLong also coerce numeric strings, so "callbackId":"7" yields 7. A
        // non-numeric value falls back to the current value.
        rspVoiceAssistantControlModel
                .setCallbackId(jsonObject.optInt("callbackId", rspVoiceAssistantControlModel.getCallbackId()));
        rspVoiceAssistantControlModel
                .setTimeStamp(jsonObject.optLong("timeStamp", rspVoiceAssistantControlModel.getTimeStamp()));
        rspVoiceAssistantControlModel.setVar1(jsonObject.optString("var1", rspVoiceAssistantControlModel.getVar1()));
        rspVoiceAssistantControlModel.setVoiceControlAvoidTrafficJam(
                jsonObject.optBoolean("voiceControlAvoidTrafficJam", rspVoiceAssistantControlModel.getVoiceControlAvoidTrafficJam()));
        rspVoiceAssistantControlModel.setVoiceControlNameType(
                jsonObject.optInt("voiceControlNameType", rspVoiceAssistantControlModel.getVoiceControlNameType()));
        rspVoiceAssistantControlModel.setVoiceControlPark(
                jsonObject.optBoolean("voiceControlPark", rspVoiceAssistantControlModel.getVoiceControlPark()));
        return rspVoiceAssistantControlModel;
    }
}
