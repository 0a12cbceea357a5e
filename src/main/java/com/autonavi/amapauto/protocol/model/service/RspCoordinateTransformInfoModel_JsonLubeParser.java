/*
 * Builds an RspCoordinateTransformInfoModel from JSON. A null input gives null; otherwise it reads
 * the five base keys and the three value keys, keeping the new object's current value whenever a
 * key is absent or not coercible.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspCoordinateTransformInfoModel_JsonLubeParser implements Serializable {

    public static RspCoordinateTransformInfoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RspCoordinateTransformInfoModel object = new RspCoordinateTransformInfoModel();

        object.setClientPackageName(json.optString(
                "clientPackageName", object.getClientPackageName()));
        object.setPackageName(json.optString(
                "packageName", object.getPackageName()));
        object.setCallbackId(json.optInt(
                "callbackId", object.getCallbackId()));
        object.setTimeStamp(json.optLong(
                "timeStamp", object.getTimeStamp()));
        object.setVar1(json.optString("var1", object.getVar1()));
        object.setLatitudeValue(json.optDouble(
                "latitudeValue", object.getLatitudeValue()));
        // optInt truncates a fractional number, so a latlongType of 2.7 arrives as 2. The
        // optDouble reads around it fall back to 0.0 for a non-numeric value.
        object.setLatlongType(json.optInt(
                "latlongType", object.getLatlongType()));
        object.setLongitudeValue(json.optDouble(
                "longitudeValue", object.getLongitudeValue()));
        return object;
    }
}
