/*
 * Rebuilds a ReqTTStextforAutoModel from JSON, or returns null for null input. Each key falls back
 * to the fresh model's value, so a missing "playSoundText" leaves the text null. optString turns a
 * non-string value into its string form; for example, 12 becomes "12".
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqTTStextforAutoModel_JsonLubeParser implements Serializable {
    public static ReqTTStextforAutoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ReqTTStextforAutoModel model = new ReqTTStextforAutoModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setPlaySoundText(json.optString("playSoundText", model.getPlaySoundText()));

        return model;
    }
}
