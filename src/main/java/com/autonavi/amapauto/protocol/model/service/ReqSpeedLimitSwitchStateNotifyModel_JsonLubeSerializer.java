/*
 * Converts a ReqSpeedLimitSwitchStateNotifyModel to a JSONObject under the five base key names its
 * parser reads, returning null for a null model.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSpeedLimitSwitchStateNotifyModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqSpeedLimitSwitchStateNotifyModel reqSpeedLimitSwitchStateNotifyModel) throws JSONException {
        if (reqSpeedLimitSwitchStateNotifyModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // A null string value removes its key from the JSONObject, so unset names are omitted;
        // callbackId and timeStamp are always written as numbers.
        jSONObject.put("packageName", reqSpeedLimitSwitchStateNotifyModel.getPackageName());
        jSONObject.put("clientPackageName", reqSpeedLimitSwitchStateNotifyModel.getClientPackageName());
        jSONObject.put("callbackId", reqSpeedLimitSwitchStateNotifyModel.getCallbackId());
        jSONObject.put("timeStamp", reqSpeedLimitSwitchStateNotifyModel.getTimeStamp());
        jSONObject.put("var1", reqSpeedLimitSwitchStateNotifyModel.getVar1());
        return jSONObject;
    }
}
