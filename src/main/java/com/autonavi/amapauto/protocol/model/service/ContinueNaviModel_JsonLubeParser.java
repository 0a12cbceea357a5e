/*
 * Rebuilds a ContinueNaviModel from a JSONObject: the five base fields, then type, message,
 * content and the two flags. Null input yields null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ContinueNaviModel_JsonLubeParser implements Serializable {
    public static ContinueNaviModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // The constructor sets protocol ID 30422, which is not read from the JSON. Every absent
        // key keeps the fresh instance's value, so type is 0, the strings are null and the flags
        // are false.
        ContinueNaviModel model = new ContinueNaviModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // Fractional numbers are truncated, so 1.7 gives type 1.
        model.setType(json.optInt("type", model.getType()));
        model.setMessage(json.optString("message", model.getMessage()));
        model.setContent(json.optString("content", model.getContent()));
        // The keys are isShow and isTop, and a value that cannot become a boolean keeps false.
        model.setIsShow(json.optBoolean("isShow", model.getIsShow()));
        model.setIsTop(json.optBoolean("isTop", model.getIsTop()));

        return model;
    }
}
