/*
 * Builds a DrLocationInfoModel from a JSONObject and returns null for a null object. It starts
 * from a fresh model, so the protocol ID comes from the constructor. Each key is read with an opt
 * call whose fallback is the model's current value, so a missing or unconvertible key leaves that
 * field at its default instead of throwing.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.alibaba.android.jsonlube.ProguardKeep;

import java.io.Serializable;

import org.json.JSONObject;

@ProguardKeep
public final class DrLocationInfoModel_JsonLubeParser implements Serializable {
    public static DrLocationInfoModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        DrLocationInfoModel model = new DrLocationInfoModel();
        model.setClientPackageName(json.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(json.optString("packageName", model.getPackageName()));
        model.setCallbackId(json.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(json.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(json.optString("var1", model.getVar1()));
        model.setGpgga(json.optString("gpgga", model.getGpgga()));
        model.setGprmc(json.optString("gprmc", model.getGprmc()));
        model.setGpgsv(json.optString("gpgsv", model.getGpgsv()));
        model.setGpgsa(json.optString("gpgsa", model.getGpgsa()));
        model.setGpvtg(json.optString("gpvtg", model.getGpvtg()));
        model.setGpgll(json.optString("gpgll", model.getGpgll()));
        // The 'timestamp' key here and 'timeStamp' above are distinct keys that feed distinct
        // fields.
        model.setTimestamp(json.optLong("timestamp", model.getTimestamp()));
        model.setLat(json.optDouble("lat", model.getLat()));
        model.setNs(json.optString("ns", model.getNs()));
        model.setLon(json.optDouble("lon", model.getLon()));
        model.setEw(json.optString("ew", model.getEw()));
        // optDouble reads a double that is narrowed to float, so 0.1 becomes 0.1f and a value
        // beyond float range becomes infinity.
        model.setCourse((float) json.optDouble("course", model.getCourse()));
        model.setPosAcc((float) json.optDouble("posAcc", model.getPosAcc()));
        model.setDrStatus(json.optInt("drStatus", model.getDrStatus()));
        model.setMatchLon(json.optDouble("matchLon", model.getMatchLon()));
        model.setMatchLat(json.optDouble("matchLat", model.getMatchLat()));

        return model;
    }
}
