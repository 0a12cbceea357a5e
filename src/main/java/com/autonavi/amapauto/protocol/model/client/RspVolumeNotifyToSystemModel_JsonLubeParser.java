/*
 * Builds a RspVolumeNotifyToSystemModel from JSON and returns null for null input. A fresh model
 * stamped with protocol ID 80014 is filled key by key. Each opt call falls back to the current
 * value, so absent keys keep constructor defaults, such as volumeLevel 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspVolumeNotifyToSystemModel_JsonLubeParser
        implements Serializable {
    public static RspVolumeNotifyToSystemModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RspVolumeNotifyToSystemModel rspVolumeNotifyToSystemModel = new RspVolumeNotifyToSystemModel();
        rspVolumeNotifyToSystemModel
                .setClientPackageName(jsonObject.optString("clientPackageName", rspVolumeNotifyToSystemModel.getClientPackageName()));
        rspVolumeNotifyToSystemModel.setPackageName(jsonObject.optString("packageName", rspVolumeNotifyToSystemModel.getPackageName()));
        rspVolumeNotifyToSystemModel.setCallbackId(jsonObject.optInt("callbackId", rspVolumeNotifyToSystemModel.getCallbackId()));
        rspVolumeNotifyToSystemModel.setTimeStamp(jsonObject.optLong("timeStamp", rspVolumeNotifyToSystemModel.getTimeStamp()));
        rspVolumeNotifyToSystemModel.setVar1(jsonObject.optString("var1", rspVolumeNotifyToSystemModel.getVar1()));
        // No range check applies here; a level of -5 in the JSON is stored as -5.
        rspVolumeNotifyToSystemModel.setVolumeLevel(jsonObject.optInt("volumeLevel", rspVolumeNotifyToSystemModel.getVolumeLevel()));
        return rspVolumeNotifyToSystemModel;
    }
}
