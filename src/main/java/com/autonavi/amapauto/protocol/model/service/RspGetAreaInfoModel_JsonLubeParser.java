/*
 * Builds a RspGetAreaInfoModel from a JSONObject, returning null for a null object.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspGetAreaInfoModel_JsonLubeParser implements Serializable {
    public static RspGetAreaInfoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Created through the no-argument constructor so protocol ID 80030 is set without a JSON
        // key.
        RspGetAreaInfoModel model = new RspGetAreaInfoModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // Each lookup uses the current value as fallback: a missing areaCode stays 0 and a missing
        // name stays null. Keys must match the serializer's spelling exactly, including
        // districyName.
        model.setAreaCode(json.optInt("areaCode", model.getAreaCode()));
        model.setCountryName(json.optString("countryName", model.getCountryName()));
        model.setProvinceName(json.optString("provinceName", model.getProvinceName()));
        model.setCityName(json.optString("cityName", model.getCityName()));
        model.setDistricyName(json.optString("districyName", model.getDistricyName()));

        return model;
    }
}
