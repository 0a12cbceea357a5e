/*
 * Builds a ResponseOilVolume from a JSONObject, returning null for null input and copying the
 * header keys and then each fuel key into its setter.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class ResponseOilVolume_JsonLubeParser implements Serializable {

    public static ResponseOilVolume parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        // The new instance's getters act as fallbacks, so a missing key keeps the constructor
        // default: -1.0f for oilPct and oilMileage, and 0 for the other fuel numbers.
        ResponseOilVolume response = new ResponseOilVolume();
        response.setClientPackageName(obj.optString("clientPackageName", response.getClientPackageName()));
        response.setPackageName(obj.optString("packageName", response.getPackageName()));
        response.setCallbackId(obj.optInt("callbackId", response.getCallbackId()));
        response.setTimeStamp(obj.optLong("timeStamp", response.getTimeStamp()));
        response.setVar1(obj.optString("var1", response.getVar1()));
        // The double from optDouble is narrowed to float, and a non-numeric value falls back to
        // the current value.
        response.setOilPct((float) obj.optDouble("oilPct", response.getOilPct()));
        response.setOilState(obj.optInt("oilState", response.getOilState()));
        response.setOilMileage((float) obj.optDouble("oilMileage", response.getOilMileage()));
        response.setOilFuelTankSize((float) obj.optDouble("oilFuelTankSize", response.getOilFuelTankSize()));
        response.setOilAverageFuelConsumption((float) obj.optDouble("oilAverageFuelConsumption", response.getOilAverageFuelConsumption()));
        response.setAbsRemainingOil((float) obj.optDouble("absRemainingOil", response.getAbsRemainingOil()));
        // customState is read from JSON whenever present, with no data-version check, unlike the
        // Parcel path.
        response.setCustomState(obj.optInt("customState", response.getCustomState()));
        return response;
    }
}
