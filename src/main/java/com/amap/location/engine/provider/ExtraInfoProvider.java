package com.amap.location.engine.provider;

import org.json.JSONObject;

/**
 * Adds the session and extra data to the engine's requests.
 */
public interface ExtraInfoProvider {
    String getSessionId();

    void appendJson(JSONObject json);

    byte[] getBytes();
}
