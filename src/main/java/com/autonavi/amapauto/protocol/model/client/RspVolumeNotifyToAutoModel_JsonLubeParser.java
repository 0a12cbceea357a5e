/*
 * Builds a RspVolumeNotifyToAutoModel from JSON and returns null for null input. The new model
 * already carries protocol ID 80013 from its constructor. Each key is read with an opt call that
 * falls back to the model's current value, so a missing "volumeLevel" leaves 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspVolumeNotifyToAutoModel_JsonLubeParser
        implements Serializable {
    public static RspVolumeNotifyToAutoModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RspVolumeNotifyToAutoModel rspVolumeNotifyToAutoModel = new RspVolumeNotifyToAutoModel();
        rspVolumeNotifyToAutoModel
                .setClientPackageName(jsonObject.optString("clientPackageName", rspVolumeNotifyToAutoModel.getClientPackageName()));
        rspVolumeNotifyToAutoModel.setPackageName(jsonObject.optString("packageName", rspVolumeNotifyToAutoModel.getPackageName()));
        rspVolumeNotifyToAutoModel.setCallbackId(jsonObject.optInt("callbackId", rspVolumeNotifyToAutoModel.getCallbackId()));
        rspVolumeNotifyToAutoModel.setTimeStamp(jsonObject.optLong("timeStamp", rspVolumeNotifyToAutoModel.getTimeStamp()));
        rspVolumeNotifyToAutoModel.setVar1(jsonObject.optString("var1", rspVolumeNotifyToAutoModel.getVar1()));
        // A value outside the annotated 0..100 range, such as 150, is stored exactly as read.
        rspVolumeNotifyToAutoModel.setVolumeLevel(jsonObject.optInt("volumeLevel", rspVolumeNotifyToAutoModel.getVolumeLevel()));
        return rspVolumeNotifyToAutoModel;
    }
}
