package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspGpsStatusNotifyModel_JsonLubeParser implements Serializable {
    public static RspGpsStatusNotifyModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RspGpsStatusNotifyModel model = new RspGpsStatusNotifyModel();
        model.setClientPackageName(jsonObject.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(jsonObject.optString("packageName", model.getPackageName()));
        model.setCallbackId(jsonObject.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(jsonObject.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(jsonObject.optString("var1", model.getVar1()));
        model.setGeolocation(jsonObject.optInt("geolocation", model.getGeolocation()));
        return model;
    }
}
