/*
 * Converts a ReqPhotoModel to a JSONObject with the five base keys plus keyCode and
 * keyPictureTime, returning null for a null model.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ReqPhotoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqPhotoModel reqPhotoModel) throws JSONException {
        if (reqPhotoModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", reqPhotoModel.getPackageName());
        jSONObject.put("clientPackageName", reqPhotoModel.getClientPackageName());
        jSONObject.put("callbackId", reqPhotoModel.getCallbackId());
        jSONObject.put("timeStamp", reqPhotoModel.getTimeStamp());
        jSONObject.put("var1", reqPhotoModel.getVar1());
        // Primitive values are always written, so a keyCode of 0 still appears in the output even
        // though the parser would default it to 0 anyway.
        jSONObject.put("keyCode", reqPhotoModel.getKeyCode());
        jSONObject.put("keyPictureTime", reqPhotoModel.getKeyPictureTime());
        return jSONObject;
    }
}
