/*
 * Holds one location fix with getters and setters and converts it to and from a JSON object keyed
 * lat, lon, acc, time and provider.
 */
package com.amap.location.common.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A location result: coordinates, accuracy, time and where it came from.
 */
public class AmapLoc {
    private double lat;
    private double lon;
    private float accuracy;
    private long time;
    private String provider = "";

    public AmapLoc() {
    }

    /**
     * Time stays 0 and provider stays empty until they are set.
     */
    public AmapLoc(double lat, double lon, float accuracy) {
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /** A usable fix: within the coordinate ranges, not (0, 0), with a positive accuracy. */
    public boolean isLocationCorrect() {
        // For example, latitude 91 fails the range check, and (0, 0) with accuracy 10 fails too,
        // as does any NaN coordinate, since every comparison with NaN is false.
        return lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180
                && !(lat == 0 && lon == 0) && accuracy > 0;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("lat", lat);
        json.put("lon", lon);
        json.put("acc", (double) accuracy);
        json.put("time", time);
        json.put("provider", provider);
        return json;
    }

    public static AmapLoc fromJson(JSONObject json) {
        // Missing keys default to 0, so JSON without coordinates yields a (0, 0) fix that
        // isLocationCorrect rejects; accuracy is narrowed from double to float.
        AmapLoc loc = new AmapLoc(json.optDouble("lat", 0), json.optDouble("lon", 0), (float) json.optDouble("acc", 0));
        loc.time = json.optLong("time", 0);
        loc.provider = json.optString("provider", "");
        return loc;
    }
}
