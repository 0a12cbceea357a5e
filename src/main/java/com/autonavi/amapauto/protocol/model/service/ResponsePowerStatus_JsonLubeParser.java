/*
 * Builds a ResponsePowerStatus from a JSONObject, returning null for null input.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ResponsePowerStatus_JsonLubeParser implements Serializable {

    public static ResponsePowerStatus parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        // Each key falls back to the new instance's current value, so a missing "powerStatus"
        // leaves 0.
        ResponsePowerStatus response = new ResponsePowerStatus();
        response.setClientPackageName(obj.optString("clientPackageName", response.getClientPackageName()));
        response.setPackageName(obj.optString("packageName", response.getPackageName()));
        response.setCallbackId(obj.optInt("callbackId", response.getCallbackId()));
        response.setTimeStamp(obj.optLong("timeStamp", response.getTimeStamp()));
        response.setVar1(obj.optString("var1", response.getVar1()));
        response.setPowerStatus(obj.optInt("powerStatus", response.getPowerStatus()));
        return response;
    }
}
