/*
 * Rebuilds a ResponseLogoutModel from JSON: the five shared base keys, then success. Null input
 * gives null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ResponseLogoutModel_JsonLubeParser implements Serializable {
    public static ResponseLogoutModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // The fresh model supplies the fallback for every key below.
        ResponseLogoutModel model = new ResponseLogoutModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // If the success key is missing, or is neither a boolean nor the string "true" or "false",
        // the flag stays false.
        model.setSuccess(json.optBoolean("success", model.getSuccess()));

        return model;
    }
}
