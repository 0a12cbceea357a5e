/*
 * Rebuilds a ReqSoftwareInfoQueryModel from JSON, or returns null for null input. Only the five
 * base keys are read, and each falls back to the fresh model's own value when missing. Protocol ID
 * 80079 comes from the constructor.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSoftwareInfoQueryModel_JsonLubeParser implements Serializable {
    public static ReqSoftwareInfoQueryModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ReqSoftwareInfoQueryModel model = new ReqSoftwareInfoQueryModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));

        return model;
    }
}
