/*
 * Builds an RspCurrentRoadNameDispatchModel from JSON. It returns null for a null input and
 * otherwise reads the five base keys and curRoadName, with the new object's values as fallbacks.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspCurrentRoadNameDispatchModel_JsonLubeParser implements Serializable {

    public static RspCurrentRoadNameDispatchModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RspCurrentRoadNameDispatchModel object = new RspCurrentRoadNameDispatchModel();

        object.setClientPackageName(json.optString(
                "clientPackageName", object.getClientPackageName()));
        object.setPackageName(json.optString(
                "packageName", object.getPackageName()));
        object.setCallbackId(json.optInt(
                "callbackId", object.getCallbackId()));
        object.setTimeStamp(json.optLong(
                "timeStamp", object.getTimeStamp()));
        object.setVar1(json.optString("var1", object.getVar1()));
        // A missing curRoadName stays null. A non-string value, such as the number 12, is
        // converted to its text form "12" instead of being rejected.
        object.setCurRoadName(json.optString(
                "curRoadName", object.getCurRoadName()));
        return object;
    }
}
