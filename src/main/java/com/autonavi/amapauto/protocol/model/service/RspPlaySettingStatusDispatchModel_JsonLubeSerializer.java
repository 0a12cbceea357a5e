/*
 * Turns a RspPlaySettingStatusDispatchModel into a JSONObject, using the same keys that its parser
 * reads: the base keys and then the five flags.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspPlaySettingStatusDispatchModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspPlaySettingStatusDispatchModel object) throws JSONException {
        // Null in gives null out.
        if (object == null) {
            return null;
        }
        JSONObject targetObject = new JSONObject();
        // JSONObject.put drops a key whose value is null, so a null package name, client package
        // name or var1 is left out rather than written as JSON null.
        targetObject.put("packageName", object.getPackageName());
        targetObject.put("clientPackageName", object.getClientPackageName());
        targetObject.put("callbackId", object.getCallbackId());
        targetObject.put("timeStamp", object.getTimeStamp());
        targetObject.put("var1", object.getVar1());
        targetObject.put("settingResultDog", object.getSettingResultDog());
        targetObject.put("settingResultCrossArea", object.getSettingResultCrossArea());
        targetObject.put("settingResultBackgroundDog", object.getSettingResultBackgroundDog());
        targetObject.put("settingResultRoad", object.getSettingResultRoad());
        targetObject.put("settingResultWarn", object.getSettingResultWarn());
        return targetObject;
    }
}
