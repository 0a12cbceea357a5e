/*
 * Writes the five base keys and "voiceRole" of a ReqSettingBroadcastRolesModel into a new
 * JSONObject, or returns null for a null model. voiceRole is always present as an int. The
 * protocol ID is not written; the parser restores it through its constructor.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSettingBroadcastRolesModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqSettingBroadcastRolesModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("voiceRole", model.getVoiceRole());
        return json;
    }
}
