/*
 * Builds an RspActivateStatusModel from a JSONObject, or returns null for null input. It starts
 * from the no-argument constructor, so the result always carries protocol ID 80067, which the JSON
 * never sets. Each key falls back to the model's current value when absent.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspActivateStatusModel_JsonLubeParser implements Serializable {
    public static RspActivateStatusModel parse(JSONObject data) {
        if (data == null) {
            return null;
        }

        RspActivateStatusModel model = new RspActivateStatusModel();

        model.setClientPackageName(data.optString("clientPackageName", model.getClientPackageName()));

        model.setPackageName(data.optString("packageName", model.getPackageName()));

        model.setCallbackId(data.optInt("callbackId", model.getCallbackId()));

        model.setTimeStamp(data.optLong("timeStamp", model.getTimeStamp()));

        model.setVar1(data.optString("var1", model.getVar1()));

        model.setActivateState(data.optInt("activateState", model.getActivateState()));

        // With no "deviceId" key the field keeps its constructor default, null.
        model.setDeviceId(data.optString("deviceId", model.getDeviceId()));

        return model;
    }
}
