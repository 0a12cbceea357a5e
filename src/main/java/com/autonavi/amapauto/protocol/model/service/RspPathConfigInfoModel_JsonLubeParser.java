/*
 * Builds a RspPathConfigInfoModel from a JSONObject and returns null for null input. Each of the
 * five path keys falls back to the fresh model's null, so a missing key leaves that path null. The
 * key names must match RspPathConfigInfoModel_JsonLubeSerializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspPathConfigInfoModel_JsonLubeParser implements Serializable {
    public static RspPathConfigInfoModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RspPathConfigInfoModel rspPathConfigInfoModel = new RspPathConfigInfoModel();
        rspPathConfigInfoModel.setClientPackageName(jsonObject.optString("clientPackageName", rspPathConfigInfoModel.getClientPackageName()));
        rspPathConfigInfoModel.setPackageName(jsonObject.optString("packageName", rspPathConfigInfoModel.getPackageName()));
        rspPathConfigInfoModel.setCallbackId(jsonObject.optInt("callbackId", rspPathConfigInfoModel.getCallbackId()));
        rspPathConfigInfoModel.setTimeStamp(jsonObject.optLong("timeStamp", rspPathConfigInfoModel.getTimeStamp()));
        rspPathConfigInfoModel.setVar1(jsonObject.optString("var1", rspPathConfigInfoModel.getVar1()));
        // optString turns non-string values into text, so a number such as 5 is stored as the path
        // "5".
        rspPathConfigInfoModel.setActivatePath(jsonObject.optString("activatePath", rspPathConfigInfoModel.getActivatePath()));
        rspPathConfigInfoModel.setAudioPath(jsonObject.optString("audioPath", rspPathConfigInfoModel.getAudioPath()));
        rspPathConfigInfoModel.setLogPath(jsonObject.optString("logPath", rspPathConfigInfoModel.getLogPath()));
        rspPathConfigInfoModel.setMapDataPath(jsonObject.optString("mapDataPath", rspPathConfigInfoModel.getMapDataPath()));
        rspPathConfigInfoModel.setUserDataPath(jsonObject.optString("userDataPath", rspPathConfigInfoModel.getUserDataPath()));
        return rspPathConfigInfoModel;
    }
}
