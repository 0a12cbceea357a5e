/*
 * Rebuilds an AvoidJamModel from a JSONObject: the base fields first, then jamLevel and
 * jamMessage. Null input yields null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class AvoidJamModel_JsonLubeParser implements Serializable {
    public static AvoidJamModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // The constructor sets protocol ID 30418, which the JSON lacks. Missing keys keep the
        // fresh instance's values, so jamLevel stays 0 and jamMessage stays null.
        AvoidJamModel model = new AvoidJamModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // A fractional level such as 2.5 is truncated to 2.
        model.setJamLevel(json.optInt("jamLevel", model.getJamLevel()));
        model.setJamMessage(json.optString("jamMessage", model.getJamMessage()));

        return model;
    }
}
