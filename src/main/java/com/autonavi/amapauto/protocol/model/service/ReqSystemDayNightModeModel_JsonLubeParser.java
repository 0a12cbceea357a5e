/*
 * Builds a ReqSystemDayNightModeModel from a JSONObject by reading the five base protocol fields,
 * each optional, and returns null when no object is given.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSystemDayNightModeModel_JsonLubeParser implements Serializable {
    public static ReqSystemDayNightModeModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The new instance carries protocol ID 80056 and supplies the fallback for every key that
        // is missing from the JSON.
        ReqSystemDayNightModeModel reqSystemDayNightModeModel = new ReqSystemDayNightModeModel();
        reqSystemDayNightModeModel.setClientPackageName(jsonObject.optString("clientPackageName", reqSystemDayNightModeModel.getClientPackageName()));
        reqSystemDayNightModeModel.setPackageName(jsonObject.optString("packageName", reqSystemDayNightModeModel.getPackageName()));
        reqSystemDayNightModeModel.setCallbackId(jsonObject.optInt("callbackId", reqSystemDayNightModeModel.getCallbackId()));
        // optLong also accepts a numeric string, so "1700" becomes 1700; an unreadable value keeps
        // the fallback.
        reqSystemDayNightModeModel.setTimeStamp(jsonObject.optLong("timeStamp", reqSystemDayNightModeModel.getTimeStamp()));
        reqSystemDayNightModeModel.setVar1(jsonObject.optString("var1", reqSystemDayNightModeModel.getVar1()));
        return reqSystemDayNightModeModel;
    }
}
