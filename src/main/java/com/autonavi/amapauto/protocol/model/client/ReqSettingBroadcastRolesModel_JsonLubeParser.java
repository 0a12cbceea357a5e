/*
 * Rebuilds a ReqSettingBroadcastRolesModel from JSON, or returns null for null input. Each key
 * falls back to the value a fresh model already holds. A missing "voiceRole" therefore leaves 0,
 * and missing base keys keep their defaults. Protocol ID 80085 comes from the constructor, not
 * from the JSON.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSettingBroadcastRolesModel_JsonLubeParser implements Serializable {
    public static ReqSettingBroadcastRolesModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ReqSettingBroadcastRolesModel model = new ReqSettingBroadcastRolesModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setVoiceRole(json.optInt("voiceRole", model.getVoiceRole()));

        return model;
    }
}
