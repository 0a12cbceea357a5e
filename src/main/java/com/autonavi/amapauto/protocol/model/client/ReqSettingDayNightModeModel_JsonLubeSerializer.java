/*
 * Copies the five base values and dayNightMode of a ReqSettingDayNightModeModel into a new
 * JSONObject, under the keys the parser reads. Returns null for a null model. The protocol ID is
 * not included; the parser gets it from the constructor.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqSettingDayNightModeModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqSettingDayNightModeModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("dayNightMode", model.getDayNightMode());
        return json;
    }
}
