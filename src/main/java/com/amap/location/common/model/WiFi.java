/*
 * Holds one scanned access point, with its MAC stored as a number, and keys it by that number
 * alone.
 */
package com.amap.location.common.model;

/**
 * One access point from a scan.
 */
public class WiFi {
    public long mac;
    public String ssid;
    public int rssi;
    public int frequency;
    public long lastUpdateUtcMills;

    public WiFi(long mac, String ssid, int rssi, int frequency, long lastUpdateUtcMills) {
        this.mac = mac;
        this.ssid = ssid;
        this.rssi = rssi;
        this.frequency = frequency;
        this.lastUpdateUtcMills = lastUpdateUtcMills;
    }

    /**
     * The key is the decimal form, so mac 255 gives "255", and entries with the same mac share a
     * key whatever their ssid or signal.
     */
    public String getKey() {
        return String.valueOf(mac);
    }
}
