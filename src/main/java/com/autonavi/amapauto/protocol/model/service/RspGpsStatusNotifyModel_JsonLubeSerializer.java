package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class RspGpsStatusNotifyModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RspGpsStatusNotifyModel model) throws JSONException {
        if (model == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", model.getPackageName());
        jSONObject.put("clientPackageName", model.getClientPackageName());
        jSONObject.put("callbackId", model.getCallbackId());
        jSONObject.put("timeStamp", model.getTimeStamp());
        jSONObject.put("var1", model.getVar1());
        jSONObject.put("geolocation", model.getGeolocation());
        return jSONObject;
    }
}
