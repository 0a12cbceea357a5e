/*
 * Builds a RspMapOperateResultModel from a JSONObject, or returns null for a null object.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspMapOperateResultModel_JsonLubeParser implements Serializable {
    public static RspMapOperateResultModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Constructed with the no-argument constructor, so the ID is 80095 and both flags start
        // false.
        RspMapOperateResultModel model = new RspMapOperateResultModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setOperateType(json.optInt("operateType", model.getOperateType()));
        // optBoolean falls back to the current value, false, when the key is missing or the value
        // is not a boolean; the string "true" is also accepted as true.
        model.setIsSuccess(json.optBoolean("isSuccess", model.getIsSuccess()));
        model.setIsCanZoom(json.optBoolean("isCanZoom", model.getIsCanZoom()));

        return model;
    }
}
