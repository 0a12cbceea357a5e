/*
 * Writes every base and location field of a DrLocationInfoModel into a new JSONObject under the
 * keys the parser reads, so the two round-trip. A null model gives null.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public final class DrLocationInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(DrLocationInfoModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        // Null string fields are left out because put removes the key, and the parser then falls
        // back to null.
        json.put("packageName", model.getPackageName());
        json.put("clientPackageName", model.getClientPackageName());
        json.put("callbackId", model.getCallbackId());
        json.put("timeStamp", model.getTimeStamp());
        json.put("var1", model.getVar1());
        json.put("gpgga", model.getGpgga());
        json.put("gprmc", model.getGprmc());
        json.put("gpgsv", model.getGpgsv());
        json.put("gpgsa", model.getGpgsa());
        json.put("gpvtg", model.getGpvtg());
        json.put("gpgll", model.getGpgll());
        json.put("timestamp", model.getTimestamp());
        // A NaN or infinite value in any double or float field makes put throw JSONException,
        // which reaches the caller.
        json.put("lat", model.getLat());
        json.put("ns", model.getNs());
        json.put("lon", model.getLon());
        json.put("ew", model.getEw());
        // The float is widened to double, so 0.1f is written as 0.10000000149011612; the parser's
        // cast back to float restores 0.1f.
        json.put("course", model.getCourse());
        json.put("posAcc", model.getPosAcc());
        json.put("drStatus", model.getDrStatus());
        json.put("matchLon", model.getMatchLon());
        json.put("matchLat", model.getMatchLat());

        return json;
    }
}
