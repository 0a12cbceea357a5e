/*
 * Builds a MyLocationInfoModel from a JSON object by reading seven keys. Each key falls back to
 * the value the freshly constructed model already holds, so absent keys leave the constructor's
 * defaults in place. A null object returns null, and no protocol ID key is read.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class MyLocationInfoModel_JsonLubeParser implements Serializable {
    public static MyLocationInfoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        MyLocationInfoModel model = new MyLocationInfoModel();
        // Each optX call returns the fallback when the key is absent or its value can't be read as
        // that type; for example "callbackId":"abc" keeps the model's own callbackId.
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setAddress(json.optString("address", model.getAddress()));
        model.setName(json.optString("name", model.getName()));

        return model;
    }
}
