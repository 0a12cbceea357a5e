/*
 * Turns a RspPathConfigInfoModel into a JSONObject holding the base class keys and the five path
 * keys, and returns null for a null model.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspPathConfigInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspPathConfigInfoModel rspPathConfigInfoModel) throws JSONException {
        if (rspPathConfigInfoModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", rspPathConfigInfoModel.getPackageName());
        jsonObject.put("clientPackageName", rspPathConfigInfoModel.getClientPackageName());
        jsonObject.put("callbackId", rspPathConfigInfoModel.getCallbackId());
        jsonObject.put("timeStamp", rspPathConfigInfoModel.getTimeStamp());
        jsonObject.put("var1", rspPathConfigInfoModel.getVar1());
        // A null path is left out, because JSONObject.put removes a key given null. The parser
        // then restores null, so a null path survives a round trip.
        jsonObject.put("activatePath", rspPathConfigInfoModel.getActivatePath());
        jsonObject.put("audioPath", rspPathConfigInfoModel.getAudioPath());
        jsonObject.put("logPath", rspPathConfigInfoModel.getLogPath());
        jsonObject.put("mapDataPath", rspPathConfigInfoModel.getMapDataPath());
        jsonObject.put("userDataPath", rspPathConfigInfoModel.getUserDataPath());
        return jsonObject;
    }
}
