/*
 * Builds a RspPlaySettingStatusDispatchModel from a JSONObject. It reads the shared base keys and
 * then the five flag keys, each through an opt call whose fallback is the value already held by a
 * freshly constructed object.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspPlaySettingStatusDispatchModel_JsonLubeParser implements Serializable {
    public static RspPlaySettingStatusDispatchModel parse(JSONObject object) {
        // A null input yields null rather than an empty model.
        if (object == null) {
            return null;
        }
        RspPlaySettingStatusDispatchModel targetObject = new RspPlaySettingStatusDispatchModel();
        targetObject.setClientPackageName(object.optString("clientPackageName",
                targetObject.getClientPackageName()));
        targetObject.setPackageName(object.optString("packageName", targetObject.getPackageName()));
        targetObject.setCallbackId(object.optInt("callbackId", targetObject.getCallbackId()));
        targetObject.setTimeStamp(object.optLong("timeStamp", targetObject.getTimeStamp()));
        targetObject.setVar1(object.optString("var1", targetObject.getVar1()));
        // optBoolean accepts a JSON boolean, or the string "true" or "false" in any case. A
        // missing key or any other value keeps the fallback, which for a new object is false.
        targetObject.setSettingResultDog(object.optBoolean("settingResultDog",
                targetObject.getSettingResultDog()));
        targetObject.setSettingResultCrossArea(object.optBoolean("settingResultCrossArea",
                targetObject.getSettingResultCrossArea()));
        targetObject.setSettingResultBackgroundDog(object.optBoolean("settingResultBackgroundDog",
                targetObject.getSettingResultBackgroundDog()));
        targetObject.setSettingResultRoad(object.optBoolean("settingResultRoad",
                targetObject.getSettingResultRoad()));
        targetObject.setSettingResultWarn(object.optBoolean("settingResultWarn",
                targetObject.getSettingResultWarn()));
        return targetObject;
    }
}
