/*
 * Writes a ResponsePowerStatus into a JSONObject with the header keys plus "powerStatus", the
 * names the parser reads; a null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ResponsePowerStatus_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(ResponsePowerStatus obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        // A null package name is dropped by put rather than stored, so the key is simply absent.
        result.put("packageName", obj.getPackageName());
        result.put("clientPackageName", obj.getClientPackageName());
        result.put("callbackId", obj.getCallbackId());
        result.put("timeStamp", obj.getTimeStamp());
        result.put("var1", obj.getVar1());
        result.put("powerStatus", obj.getPowerStatus());
        return result;
    }
}
