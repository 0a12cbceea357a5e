/*
 * Builds an RspCommutingStatusModel from JSON, reading the five base keys and commutingStatus,
 * each with the new object's current value as the fallback. A null input gives null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspCommutingStatusModel_JsonLubeParser implements Serializable {

    public static RspCommutingStatusModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RspCommutingStatusModel object = new RspCommutingStatusModel();

        object.setClientPackageName(json.optString(
                "clientPackageName", object.getClientPackageName()));
        object.setPackageName(json.optString(
                "packageName", object.getPackageName()));
        object.setCallbackId(json.optInt(
                "callbackId", object.getCallbackId()));
        object.setTimeStamp(json.optLong(
                "timeStamp", object.getTimeStamp()));
        object.setVar1(json.optString("var1", object.getVar1()));
        // optBoolean also accepts the strings true and false in any letter case; any other value,
        // such as the number 1, leaves the flag false.
        object.setCommutingStatus(json.optBoolean(
                "commutingStatus", object.getCommutingStatus()));
        return object;
    }
}
