/*
 * Builds an RspSendDesInfoLastMileModel from a JSONObject, reading each key with the fresh model's
 * value as the fallback. A null input returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspSendDesInfoLastMileModel_JsonLubeParser implements Serializable {
    public static RspSendDesInfoLastMileModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        RspSendDesInfoLastMileModel model = new RspSendDesInfoLastMileModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        // A missing name or address stays null.
        model.setName(json.optString("name", model.getName()));
        model.setAddress(json.optString("address", model.getAddress()));
        // optDouble also accepts numeric strings, so "39.9" gives 39.9. An absent or non-numeric
        // value gives the fallback 0.0.
        model.setEntryLat(json.optDouble("entryLat", model.getEntryLat()));
        model.setEntryLon(json.optDouble("entryLon", model.getEntryLon()));

        return model;
    }
}
