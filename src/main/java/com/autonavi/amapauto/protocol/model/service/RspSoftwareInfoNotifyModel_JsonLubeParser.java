/*
 * Builds an RspSoftwareInfoNotifyModel from a JSONObject, copying each base key and the three
 * version strings with the fresh model's value as the fallback. A null input returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspSoftwareInfoNotifyModel_JsonLubeParser implements Serializable {
    public static RspSoftwareInfoNotifyModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        RspSoftwareInfoNotifyModel model = new RspSoftwareInfoNotifyModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // optString turns a numeric JSON value into text, so a versionNum of 10 becomes "10". A
        // missing key leaves null.
        model.setVersionNum(json.optString("versionNum", model.getVersionNum()));
        model.setChannelNum(json.optString("channelNum", model.getChannelNum()));
        model.setDataVer(json.optString("dataVer", model.getDataVer()));

        return model;
    }
}
