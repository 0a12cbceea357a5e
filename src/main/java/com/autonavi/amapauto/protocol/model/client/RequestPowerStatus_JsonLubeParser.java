/*
 * Parses a RequestPowerStatus from JSON through the five shared base keys only; type keeps its
 * initial 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestPowerStatus_JsonLubeParser implements Serializable {
    /**
     * Returns null for null input. Each call makes a new model, and a missing or unconvertible key
     * leaves the value set by the constructor.
     */
    public static RequestPowerStatus parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RequestPowerStatus requestPowerStatus = new RequestPowerStatus();
        requestPowerStatus.setClientPackageName(object.optString("clientPackageName", requestPowerStatus.getClientPackageName()));
        requestPowerStatus.setPackageName(object.optString("packageName", requestPowerStatus.getPackageName()));
        requestPowerStatus.setCallbackId(object.optInt("callbackId", requestPowerStatus.getCallbackId()));
        requestPowerStatus.setTimeStamp(object.optLong("timeStamp", requestPowerStatus.getTimeStamp()));
        requestPowerStatus.setVar1(object.optString("var1", requestPowerStatus.getVar1()));
        return requestPowerStatus;
    }
}
