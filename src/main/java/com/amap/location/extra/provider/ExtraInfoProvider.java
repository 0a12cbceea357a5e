package com.amap.location.extra.provider;

import org.json.JSONObject;

/**
 * Data that rides along with a location request; onResponse gets the server's answer to it.
 */
public interface ExtraInfoProvider {
    void onResponse(JSONObject json);

    byte[] getData();

    String getVersion();
}
