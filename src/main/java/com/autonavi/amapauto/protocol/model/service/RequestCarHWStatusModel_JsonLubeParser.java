/*
 * Builds a RequestCarHWStatusModel from a JSONObject: the five shared protocol fields first, then
 * type. Any absent key keeps the fresh model's value.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RequestCarHWStatusModel_JsonLubeParser implements Serializable {
    public static RequestCarHWStatusModel parse(JSONObject jSONObject) {
        // A null input gives null, not a model.
        if (jSONObject == null) {
            return null;
        }
        // Constructed with type 0, so a JSON object with no "type" key yields type 0.
        RequestCarHWStatusModel requestCarHWStatusModel = new RequestCarHWStatusModel(0);
        requestCarHWStatusModel.setClientPackageName(jSONObject.optString("clientPackageName", requestCarHWStatusModel.getClientPackageName()));
        requestCarHWStatusModel.setPackageName(jSONObject.optString("packageName", requestCarHWStatusModel.getPackageName()));
        requestCarHWStatusModel.setCallbackId(jSONObject.optInt("callbackId", requestCarHWStatusModel.getCallbackId()));
        requestCarHWStatusModel.setTimeStamp(jSONObject.optLong("timeStamp", requestCarHWStatusModel.getTimeStamp()));
        requestCarHWStatusModel.setVar1(jSONObject.optString("var1", requestCarHWStatusModel.getVar1()));
        // For example, {"type":2} sets type 2, and a missing or non-numeric "type" keeps 0.
        requestCarHWStatusModel.setType(jSONObject.optInt("type", requestCarHWStatusModel.getType()));
        return requestCarHWStatusModel;
    }
}
