/*
 * Converts a ReqSystemDayNightModeModel to a JSONObject under the five base key names the matching
 * parser reads, returning null for a null model.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSystemDayNightModeModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqSystemDayNightModeModel reqSystemDayNightModeModel) throws JSONException {
        if (reqSystemDayNightModeModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // put drops a key whose value is null, so unset string fields are absent from the result
        // instead of written as null.
        jSONObject.put("packageName", reqSystemDayNightModeModel.getPackageName());
        jSONObject.put("clientPackageName", reqSystemDayNightModeModel.getClientPackageName());
        jSONObject.put("callbackId", reqSystemDayNightModeModel.getCallbackId());
        jSONObject.put("timeStamp", reqSystemDayNightModeModel.getTimeStamp());
        jSONObject.put("var1", reqSystemDayNightModeModel.getVar1());
        return jSONObject;
    }
}
