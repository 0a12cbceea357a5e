/*
 * Parses a RequestHighwayExitModel from JSON by copying the five shared base keys and isAnyExit
 * onto a new instance.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestHighwayExitModel_JsonLubeParser implements Serializable {
    /**
     * A null object gives null. Each opt* call falls back to the current getter value, so absent
     * keys keep the constructor defaults.
     */
    public static RequestHighwayExitModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RequestHighwayExitModel requestHighwayExitModel = new RequestHighwayExitModel();
        requestHighwayExitModel.setClientPackageName(object.optString("clientPackageName", requestHighwayExitModel.getClientPackageName()));
        requestHighwayExitModel.setPackageName(object.optString("packageName", requestHighwayExitModel.getPackageName()));
        requestHighwayExitModel.setCallbackId(object.optInt("callbackId", requestHighwayExitModel.getCallbackId()));
        requestHighwayExitModel.setTimeStamp(object.optLong("timeStamp", requestHighwayExitModel.getTimeStamp()));
        requestHighwayExitModel.setVar1(object.optString("var1", requestHighwayExitModel.getVar1()));
        // optBoolean also accepts the strings "true" and "false" in any case. Any other value
        // keeps the default, which is false because the field is never initialized.
        requestHighwayExitModel.setAnyExit(object.optBoolean("isAnyExit", requestHighwayExitModel.isAnyExit()));
        return requestHighwayExitModel;
    }
}
