/*
 * Writes a ResponseOilVolume into a JSONObject using the key names the matching parser reads; a
 * null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class ResponseOilVolume_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(ResponseOilVolume obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        result.put("packageName", obj.getPackageName());
        result.put("clientPackageName", obj.getClientPackageName());
        result.put("callbackId", obj.getCallbackId());
        result.put("timeStamp", obj.getTimeStamp());
        result.put("var1", obj.getVar1());
        // put widens each float to double, and a NaN or infinite reading makes put throw
        // JSONException to the caller.
        result.put("oilPct", obj.getOilPct());
        result.put("oilState", obj.getOilState());
        result.put("oilMileage", obj.getOilMileage());
        result.put("oilFuelTankSize", obj.getOilFuelTankSize());
        result.put("oilAverageFuelConsumption", obj.getOilAverageFuelConsumption());
        result.put("absRemainingOil", obj.getAbsRemainingOil());
        // customState is always written here, whatever data version the Parcel path would use.
        result.put("customState", obj.getCustomState());
        return result;
    }
}
