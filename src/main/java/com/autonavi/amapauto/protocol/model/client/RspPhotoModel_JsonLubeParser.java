/*
 * Builds a RspPhotoModel from a JSONObject and returns null for null input. Every key falls back
 * to the new model's current value. A missing "keyCode" stays 0. A missing "keyPicturePath" stays
 * null, because the no-argument constructor only sets the protocol ID.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspPhotoModel_JsonLubeParser implements Serializable {

    public static RspPhotoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RspPhotoModel model = new RspPhotoModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));

        model.setKeyCode(json.optInt("keyCode", model.getKeyCode()));
        model.setKeyPicturePath(json.optString("keyPicturePath", model.getKeyPicturePath()));
        return model;
    }
}
