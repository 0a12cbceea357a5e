/*
 * Builds a RspSpeedLimitSwitchStateNotifyModel from a JSONObject and returns null when given null.
 * Each key falls back to the fresh model's current value. For example, JSON holding only
 * "callbackId": 5 gives a model with callbackId 5 and adasSpeedlimitState false.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspSpeedLimitSwitchStateNotifyModel_JsonLubeParser implements Serializable {

    public static RspSpeedLimitSwitchStateNotifyModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RspSpeedLimitSwitchStateNotifyModel model = new RspSpeedLimitSwitchStateNotifyModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));

        model.setAdasSpeedlimitState(json.optBoolean("adasSpeedlimitState", model.getAdasSpeedlimitState()));
        return model;
    }
}
