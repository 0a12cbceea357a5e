/*
 * Builds a login model from a JSONObject and returns null for null input. Only the five base keys
 * are read, and the no-arg constructor supplies the protocol ID. Any missing key keeps the value
 * the new object already holds.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Auto generation class, please never modify!
 */
@ProguardKeep
public final class LoginAutoMobileModel_JsonLubeParser implements Serializable {
    public static LoginAutoMobileModel parse(JSONObject source) {
        if (source == null) {
            return null;
        }

        LoginAutoMobileModel target = new LoginAutoMobileModel();
        target.setClientPackageName(source.optString("clientPackageName", target.getClientPackageName()));
        target.setPackageName(source.optString("packageName", target.getPackageName()));
        target.setCallbackId(source.optInt("callbackId", target.getCallbackId()));
        target.setTimeStamp(source.optLong("timeStamp", target.getTimeStamp()));
        target.setVar1(source.optString("var1", target.getVar1()));

        return target;
    }
}
