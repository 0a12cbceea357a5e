/*
 * Turns a RequestCarHWStatusModel into a JSONObject with the five shared keys plus "type", the
 * same keys its parser reads.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestCarHWStatusModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RequestCarHWStatusModel requestCarHWStatusModel) throws JSONException {
        // A null model gives null, and JSONException from put reaches the caller.
        if (requestCarHWStatusModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", requestCarHWStatusModel.getPackageName());
        jSONObject.put("clientPackageName", requestCarHWStatusModel.getClientPackageName());
        jSONObject.put("callbackId", requestCarHWStatusModel.getCallbackId());
        jSONObject.put("timeStamp", requestCarHWStatusModel.getTimeStamp());
        jSONObject.put("var1", requestCarHWStatusModel.getVar1());
        // Because type is a primitive int, this key is always present, even when it is 0.
        jSONObject.put("type", requestCarHWStatusModel.getType());
        return jSONObject;
    }
}
