/*
 * Builds a ReqIsARNaviEnableModel from a JSONObject by reading the five base protocol fields, each
 * of them optional, and returns null when no object is given.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqIsARNaviEnableModel_JsonLubeParser implements Serializable {
    public static ReqIsARNaviEnableModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The no-arg constructor sets the protocol ID and supplies every fallback, so a key
        // missing from the JSON leaves the value the fresh model already holds.
        ReqIsARNaviEnableModel reqIsARNaviEnableModel = new ReqIsARNaviEnableModel();
        reqIsARNaviEnableModel.setClientPackageName(jsonObject.optString("clientPackageName", reqIsARNaviEnableModel.getClientPackageName()));
        reqIsARNaviEnableModel.setPackageName(jsonObject.optString("packageName", reqIsARNaviEnableModel.getPackageName()));
        // optInt coerces numbers, so a callbackId of 12.9 arrives as 12; a value that cannot be
        // read as a number keeps the fallback instead of throwing.
        reqIsARNaviEnableModel.setCallbackId(jsonObject.optInt("callbackId", reqIsARNaviEnableModel.getCallbackId()));
        reqIsARNaviEnableModel.setTimeStamp(jsonObject.optLong("timeStamp", reqIsARNaviEnableModel.getTimeStamp()));
        reqIsARNaviEnableModel.setVar1(jsonObject.optString("var1", reqIsARNaviEnableModel.getVar1()));
        return reqIsARNaviEnableModel;
    }
}
