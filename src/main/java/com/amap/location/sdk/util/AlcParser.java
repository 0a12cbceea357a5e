package com.amap.location.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the "alc" switches of the SDK's cloud config (a JSON object of named values).
 */
public class AlcParser {
    private static volatile JSONObject switches = new JSONObject();

    public static void parse(String alc) throws JSONException {
        switches = new JSONObject(alc);
    }

    public static String get(String key, String fallback) {
        return switches.optString(key, fallback);
    }
}
