package com.autonavi.amapauto.location;

/**
 * The engine's location-link monitor: the state of each link (codes 0..7), Wi-Fi scan sizes,
 * satellite counts, NMEA arrival and system GPS fixes.
 */
public class LocationLinkMonitorNative {
    public static native void switchState(int code, int value);

    public static native void wifiResultMonitor(int count);

    public static native void statelliteMonitor(int total, int fixed);

    public static native void nmeaMonitor(long timestamp);

    public static native void sysGpsMonitor();
}
