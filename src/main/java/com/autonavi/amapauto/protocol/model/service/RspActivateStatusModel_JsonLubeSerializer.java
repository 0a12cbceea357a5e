/*
 * Writes an RspActivateStatusModel's base fields plus activateState and deviceId into a new
 * JSONObject, returning null for a null model. The protocol ID is not written, so the parser gets
 * it only from the constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspActivateStatusModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspActivateStatusModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject data = new JSONObject();

        data.put("packageName", model.getPackageName());

        data.put("clientPackageName", model.getClientPackageName());

        data.put("callbackId", model.getCallbackId());

        data.put("timeStamp", model.getTimeStamp());

        data.put("var1", model.getVar1());

        data.put("activateState", model.getActivateState());

        // JSONObject.put with a null value removes the key rather than storing JSON null, so a
        // null deviceId is simply absent and parses back as null.
        data.put("deviceId", model.getDeviceId());

        return data;
    }
}
