/*
 * Creates a ReqSettingDayNightModeModel from JSON, or returns null for null input. Every key falls
 * back to the fresh model's current value. An absent "dayNightMode" therefore gives 0, and absent
 * base keys keep their defaults. The value read is stored without checking it against 0 to 2.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSettingDayNightModeModel_JsonLubeParser implements Serializable {
    public static ReqSettingDayNightModeModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ReqSettingDayNightModeModel model = new ReqSettingDayNightModeModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setDayNightMode(json.optInt("dayNightMode", model.getDayNightMode()));

        return model;
    }
}
