/*
 * Builds a ReqSend2carInfoModel from a JSONObject, reading the five base fields and then the
 * coordinates and both strings, and returns null when no object is given.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ReqSend2carInfoModel_JsonLubeParser implements Serializable {
    public static ReqSend2carInfoModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // The no-arg constructor sets protocol ID 80089 and supplies the defaults that absent keys
        // fall back on.
        ReqSend2carInfoModel reqSend2carInfoModel = new ReqSend2carInfoModel();
        reqSend2carInfoModel.setClientPackageName(jsonObject.optString("clientPackageName", reqSend2carInfoModel.getClientPackageName()));
        reqSend2carInfoModel.setPackageName(jsonObject.optString("packageName", reqSend2carInfoModel.getPackageName()));
        reqSend2carInfoModel.setCallbackId(jsonObject.optInt("callbackId", reqSend2carInfoModel.getCallbackId()));
        reqSend2carInfoModel.setTimeStamp(jsonObject.optLong("timeStamp", reqSend2carInfoModel.getTimeStamp()));
        reqSend2carInfoModel.setVar1(jsonObject.optString("var1", reqSend2carInfoModel.getVar1()));
        // optDouble accepts numbers or numeric strings, so "39.9" becomes 39.9; a missing or
        // unreadable value keeps the model's 0.0.
        reqSend2carInfoModel.setDlat(jsonObject.optDouble("dlat", reqSend2carInfoModel.getDlat()));
        reqSend2carInfoModel.setDlon(jsonObject.optDouble("dlon", reqSend2carInfoModel.getDlon()));
        // A missing poitype or send2carData keeps the fresh model's current value for that field.
        reqSend2carInfoModel.setPoitype(jsonObject.optString("poitype", reqSend2carInfoModel.getPoitype()));
        reqSend2carInfoModel.setSend2carData(jsonObject.optString("send2carData", reqSend2carInfoModel.getSend2carData()));
        return reqSend2carInfoModel;
    }
}
