/*
 * Builds a ReqPhotoModel from a JSONObject, reading the five base fields followed by keyCode and
 * keyPictureTime, and returns null when no object is given.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqPhotoModel_JsonLubeParser implements Serializable {
    public static ReqPhotoModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Fallbacks come from this new instance, so a JSON object with no keyCode leaves it at 0
        // and the protocol ID at 80084.
        ReqPhotoModel reqPhotoModel = new ReqPhotoModel();
        reqPhotoModel.setClientPackageName(jsonObject.optString("clientPackageName", reqPhotoModel.getClientPackageName()));
        reqPhotoModel.setPackageName(jsonObject.optString("packageName", reqPhotoModel.getPackageName()));
        reqPhotoModel.setCallbackId(jsonObject.optInt("callbackId", reqPhotoModel.getCallbackId()));
        reqPhotoModel.setTimeStamp(jsonObject.optLong("timeStamp", reqPhotoModel.getTimeStamp()));
        reqPhotoModel.setVar1(jsonObject.optString("var1", reqPhotoModel.getVar1()));
        reqPhotoModel.setKeyCode(jsonObject.optInt("keyCode", reqPhotoModel.getKeyCode()));
        // Read with optLong, so a large value such as 5000000000 fits, unlike the int constructor
        // parameter.
        reqPhotoModel.setKeyPictureTime(jsonObject.optLong("keyPictureTime", reqPhotoModel.getKeyPictureTime()));
        return reqPhotoModel;
    }
}
