/*
 * Builds an RspAvoidJamOperateStatusModel from a JSONObject, returning null for null input. Its
 * no-argument constructor supplies protocol ID 80119 and a false flag. Each key falls back to the
 * model's current value, so a message without "avoidTrafficJamControl" parses as false.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspAvoidJamOperateStatusModel_JsonLubeParser implements Serializable {
    public static RspAvoidJamOperateStatusModel parse(JSONObject data) {
        if (data == null) {
            return null;
        }

        RspAvoidJamOperateStatusModel model = new RspAvoidJamOperateStatusModel();

        model.setClientPackageName(data.optString("clientPackageName", model.getClientPackageName()));

        model.setPackageName(data.optString("packageName", model.getPackageName()));

        model.setCallbackId(data.optInt("callbackId", model.getCallbackId()));

        model.setTimeStamp(data.optLong("timeStamp", model.getTimeStamp()));

        model.setVar1(data.optString("var1", model.getVar1()));

        // optBoolean also accepts the strings "true" and "false" in any letter case; any other
        // value falls back to the current flag.
        model.setAvoidTrafficJamControl(data.optBoolean("avoidTrafficJamControl", model.getAvoidTrafficJamControl()));

        return model;
    }
}
