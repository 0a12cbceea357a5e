/*
 * Rebuilds a NotifyBindCarAutoUserModel from JSON: the five shared base keys, then the binding
 * flag and the three user strings. Null input gives null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class NotifyBindCarAutoUserModel_JsonLubeParser implements Serializable {
    public static NotifyBindCarAutoUserModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // The no-argument constructor already sets protocol ID 30503, and no key below overrides
        // it, so the ID never comes from the JSON.
        NotifyBindCarAutoUserModel model = new NotifyBindCarAutoUserModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // optBoolean also accepts the strings "true" and "false", ignoring case. Any other value
        // falls back to the fresh model's false.
        model.setBindingSuccess(json.optBoolean("bindingSuccess", model.getBindingSuccess()));
        model.setAutoUserId(json.optString("autoUserId", model.getAutoUserId()));
        model.setAutoUserName(json.optString("autoUserName", model.getAutoUserName()));
        model.setAutoUserAvatar(json.optString("autoUserAvatar", model.getAutoUserAvatar()));

        return model;
    }
}
