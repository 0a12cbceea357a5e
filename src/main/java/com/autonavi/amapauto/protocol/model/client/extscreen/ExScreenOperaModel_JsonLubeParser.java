/*
 * Builds an ExScreenOperaModel from a JSONObject and returns null when given null. Every key is
 * read with the model's current value as its fallback, so a missing or unusable key leaves that
 * field as it was.
 */
package com.autonavi.amapauto.protocol.model.client.extscreen;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ExScreenOperaModel_JsonLubeParser implements Serializable {

    public static ExScreenOperaModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The three screen fields start as placeholder zeros and keep them when their key is
        // absent or not numeric. For example, {"screenMode":2} yields operateType 0, screenWindow
        // 0, screenMode 2. The constructor also sets protocol ID 30800, which the JSON never
        // carries.
        ExScreenOperaModel model = new ExScreenOperaModel(0, 0, 0);
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setOperateType(json.optInt("operateType", model.getOperateType()));
        model.setScreenWindow(json.optInt("screenWindow", model.getScreenWindow()));
        model.setScreenMode(json.optInt("screenMode", model.getScreenMode()));
        return model;
    }
}
