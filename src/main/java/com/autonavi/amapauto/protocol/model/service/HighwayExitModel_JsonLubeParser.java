/*
 * Creates a HighwayExitModel from JSON and returns null for null input. Each field keeps the fresh
 * model's value when its key is missing or cannot be converted.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class HighwayExitModel_JsonLubeParser implements Serializable {
    public static HighwayExitModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        HighwayExitModel model = new HighwayExitModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setExitNameNum(json.optString("exitNameNum", model.getExitNameNum()));
        model.setExitDirection(json.optString("exitDirection", model.getExitDirection()));
        // distance, time and exitSerialNumber go through optInt, so a numeric string such as "350"
        // is accepted as 350 and a fractional value is truncated.
        model.setDistance(json.optInt("distance", model.getDistance()));
        model.setTime(json.optInt("time", model.getTime()));
        model.setExitSerialNumber(json.optInt("exitSerialNumber", model.getExitSerialNumber()));

        return model;
    }
}
