/*
 * Serializes the base fields of a RequestPowerStatus into a new JSONObject using the parser's key
 * names, leaving type out.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RequestPowerStatus_JsonLubeSerializer implements Serializable {
    /**
     * A null model yields null, and null string values add no key.
     */
    public static JSONObject serialize(RequestPowerStatus requestPowerStatus) throws JSONException {
        if (requestPowerStatus == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("packageName", requestPowerStatus.getPackageName());
        object.put("clientPackageName", requestPowerStatus.getClientPackageName());
        object.put("callbackId", requestPowerStatus.getCallbackId());
        object.put("timeStamp", requestPowerStatus.getTimeStamp());
        object.put("var1", requestPowerStatus.getVar1());
        return object;
    }
}
