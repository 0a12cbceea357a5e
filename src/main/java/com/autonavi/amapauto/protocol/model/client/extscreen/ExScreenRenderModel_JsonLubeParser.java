/*
 * Builds an ExScreenRenderModel from a JSONObject and returns null for a null object. Each field
 * falls back to the value already in the model when its key is missing or cannot be read as the
 * expected type.
 */
package com.autonavi.amapauto.protocol.model.client.extscreen;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ExScreenRenderModel_JsonLubeParser implements Serializable {

    public static ExScreenRenderModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Zeros are placeholders that survive for any absent screen key. For example,
        // {"screenStatus":1} gives screenWindow 0, screenMode 0, screenStatus 1. Protocol ID 30801
        // comes from the constructor, not from the JSON.
        ExScreenRenderModel model = new ExScreenRenderModel(0, 0, 0);
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setScreenWindow(json.optInt("screenWindow", model.getScreenWindow()));
        model.setScreenMode(json.optInt("screenMode", model.getScreenMode()));
        model.setScreenStatus(json.optInt("screenStatus", model.getScreenStatus()));
        return model;
    }
}
