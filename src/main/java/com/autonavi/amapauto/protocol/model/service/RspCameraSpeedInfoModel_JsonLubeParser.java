/*
 * Turns a JSONObject into an RspCameraSpeedInfoModel by reading each key named after a field. When
 * a key is missing or its value cannot be coerced, it falls back to the value the freshly built
 * object already holds. The five base keys are read first and then the fourteen model keys; the
 * order has no effect, because each setter touches a separate field.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class RspCameraSpeedInfoModel_JsonLubeParser implements Serializable {

    /**
     * Returns null for a null input rather than an empty model. Otherwise it never throws for
     * missing keys, because every read uses an opt method with a fallback.
     */
    public static RspCameraSpeedInfoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The no-argument constructor supplies the protocol ID, which is never read from JSON, and
        // the defaults used as fallbacks below.
        RspCameraSpeedInfoModel object = new RspCameraSpeedInfoModel();

        object.setClientPackageName(json.optString(
                "clientPackageName", object.getClientPackageName()));
        object.setPackageName(json.optString(
                "packageName", object.getPackageName()));
        object.setCallbackId(json.optInt(
                "callbackId", object.getCallbackId()));
        object.setTimeStamp(json.optLong(
                "timeStamp", object.getTimeStamp()));
        object.setVar1(json.optString("var1", object.getVar1()));
        object.setStartDistanceText(json.optString(
                "startDistanceText", object.getStartDistanceText()));
        object.setState(json.optInt(
                "state", object.getState()));
        object.setSlat(json.optDouble(
                "slat", object.getSlat()));
        object.setDlat(json.optDouble(
                "dlat", object.getDlat()));
        object.setSlon(json.optDouble(
                "slon", object.getSlon()));
        // optInt coerces numbers and numeric strings, so an averageSpeed of 60.9 or "60.9" becomes
        // 60 instead of falling back to the default.
        object.setAverageSpeed(json.optInt(
                "averageSpeed", object.getAverageSpeed()));
        object.setStartDistance(json.optDouble(
                "startDistance", object.getStartDistance()));
        object.setEndDistance(json.optDouble(
                "endDistance", object.getEndDistance()));
        object.setLimitedSpeed(json.optInt(
                "limitedSpeed", object.getLimitedSpeed()));
        object.setEndDistanceText(json.optString(
                "endDistanceText", object.getEndDistanceText()));
        object.setIntervalDistanceText(json.optString(
                "intervalDistanceText", object.getIntervalDistanceText()));
        object.setCameraType(json.optInt(
                "cameraType", object.getCameraType()));
        object.setDlon(json.optDouble(
                "dlon", object.getDlon()));
        object.setIntervalDistance(json.optDouble(
                "intervalDistance", object.getIntervalDistance()));
        return object;
    }
}
