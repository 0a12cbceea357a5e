package com.autonavi.link.connect.model;

import org.json.JSONObject;

/**
 * A peer found by the Wi-Fi UDP discovery (or the Bluetooth peer): its name, link SDK version and
 * the port of its HTTP server.
 */
public class DiscoverInfo {

    public String deviceName;

    public String sdkVersion;

    public int httpPort;

    /**
     * Host address the peer's packets came from.
     */
    public String hostAddress;

    /**
     * Reads a peer's discovery answer, e.g. {"deviceName":"Phone","sdkVersion":"2.0","httpPort":8080};
     * returns null for text that is not such an object.
     */
    public static DiscoverInfo fromJson(String json, String hostAddress) {
        try {
            JSONObject object = new JSONObject(json);
            DiscoverInfo info = new DiscoverInfo();
            info.deviceName = object.optString("deviceName");
            info.sdkVersion = object.optString("sdkVersion");
            info.httpPort = object.optInt("httpPort");
            info.hostAddress = hostAddress;
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "DiscoverInfo{deviceName=" + deviceName + ", sdkVersion=" + sdkVersion + ", httpPort=" + httpPort
                + ", hostAddress=" + hostAddress + "}";
    }
}
