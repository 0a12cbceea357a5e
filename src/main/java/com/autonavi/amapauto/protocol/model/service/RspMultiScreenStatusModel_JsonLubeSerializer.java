/*
 * Turns a RspMultiScreenStatusModel into a JSONObject holding the five base class keys and the
 * eight int keys, and returns null for a null model. The key names mirror those read by
 * RspMultiScreenStatusModel_JsonLubeParser. The order of the puts does not matter, because readers
 * look keys up by name.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspMultiScreenStatusModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspMultiScreenStatusModel rspMultiScreenStatusModel) throws JSONException {
        if (rspMultiScreenStatusModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        // If the package name string is null, the key is dropped rather than stored, because
        // JSONObject.put with a null value removes the key. The parser then falls back to the
        // model's default.
        jsonObject.put("packageName", rspMultiScreenStatusModel.getPackageName());
        jsonObject.put("clientPackageName", rspMultiScreenStatusModel.getClientPackageName());
        jsonObject.put("callbackId", rspMultiScreenStatusModel.getCallbackId());
        jsonObject.put("timeStamp", rspMultiScreenStatusModel.getTimeStamp());
        jsonObject.put("var1", rspMultiScreenStatusModel.getVar1());
        // For the constant, non-null keys used here, the int puts cannot throw.
        jsonObject.put("externalEngineId", rspMultiScreenStatusModel.getExternalEngineId());
        jsonObject.put("externalMiniMap", rspMultiScreenStatusModel.getExternalMiniMap());
        jsonObject.put("externalCrossControl", rspMultiScreenStatusModel.getExternalCrossControl());
        jsonObject.put("externalFullView", rspMultiScreenStatusModel.getExternalFullView());
        jsonObject.put("externalMapLevel", rspMultiScreenStatusModel.getExternalMapLevel());
        jsonObject.put("externalMapMode", rspMultiScreenStatusModel.getExternalMapMode());
        jsonObject.put("externalMaplevelStatus", rspMultiScreenStatusModel.getExternalMaplevelStatus());
        jsonObject.put("externalConfigMode", rspMultiScreenStatusModel.getExternalConfigMode());
        return jsonObject;
    }
}
