/*
 * Builds a ReqSpeedLimitSwitchStateNotifyModel from a JSONObject by reading the five base protocol
 * fields, each optional, and returns null when no object is given.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSpeedLimitSwitchStateNotifyModel_JsonLubeParser implements Serializable {
    public static ReqSpeedLimitSwitchStateNotifyModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Starting from a no-arg instance sets protocol ID 80075 and makes each getter below
        // return the default that a missing key falls back on.
        ReqSpeedLimitSwitchStateNotifyModel reqSpeedLimitSwitchStateNotifyModel = new ReqSpeedLimitSwitchStateNotifyModel();
        reqSpeedLimitSwitchStateNotifyModel.setClientPackageName(jsonObject.optString("clientPackageName", reqSpeedLimitSwitchStateNotifyModel.getClientPackageName()));
        reqSpeedLimitSwitchStateNotifyModel.setPackageName(jsonObject.optString("packageName", reqSpeedLimitSwitchStateNotifyModel.getPackageName()));
        // A callbackId sent as a numeric string such as "7" is coerced to 7; text that is not a
        // number keeps the default.
        reqSpeedLimitSwitchStateNotifyModel.setCallbackId(jsonObject.optInt("callbackId", reqSpeedLimitSwitchStateNotifyModel.getCallbackId()));
        reqSpeedLimitSwitchStateNotifyModel.setTimeStamp(jsonObject.optLong("timeStamp", reqSpeedLimitSwitchStateNotifyModel.getTimeStamp()));
        reqSpeedLimitSwitchStateNotifyModel.setVar1(jsonObject.optString("var1", reqSpeedLimitSwitchStateNotifyModel.getVar1()));
        return reqSpeedLimitSwitchStateNotifyModel;
    }
}
