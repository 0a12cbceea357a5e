package com.autonavi.amapauto.jni.protocol.data;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envelope of a JSON protocol message exchanged with the engine: protocol ID, message type
 * (request, response, dispatch, requestsync), codes, author and the data object.
 */
public class JsonHeader {
    private static final String TAG = "JsonHeader";

    public String requestCode;
    public String responseCode;
    public boolean needResponse;
    public int protocolId;
    public String versionName;
    public String requestAuthor;
    public String message;
    public String messageType;
    public int statusCode;
    public JSONObject data;

    /**
     * Text to object; null for empty text or text that is not a JSON object.
     */
    public static JSONObject parseJsonToJsonObj(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.w(TAG, "not a JSON object: " + e.getMessage());
            return null;
        }
    }

    /**
     * Envelope keys of a message; null for a null object. Missing keys stay empty.
     */
    public static JsonHeader parseJsonToJsonHeader(JSONObject json) {
        if (json == null) {
            return null;
        }
        JsonHeader header = new JsonHeader();
        header.requestCode = json.optString("requestCode");
        header.responseCode = json.optString("responseCode");
        header.needResponse = json.optBoolean("needResponse");
        header.protocolId = json.optInt("protocolId");
        header.versionName = json.optString("versionName");
        header.requestAuthor = json.optString("requestAuthor");
        header.message = json.optString("message");
        header.messageType = json.optString("messageType");
        header.statusCode = json.optInt("statusCode");
        header.data = json.optJSONObject("data");
        return header;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("requestCode", requestCode);
            json.put("responseCode", responseCode);
            json.put("needResponse", needResponse);
            json.put("protocolId", protocolId);
            json.put("versionName", versionName);
            json.put("requestAuthor", requestAuthor);
            json.put("message", message);
            json.put("messageType", messageType);
            json.put("statusCode", statusCode);
            json.put("data", data);
        } catch (JSONException e) {
            Log.e(TAG, "toJsonString", e);
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
