package com.amap.location.settings;

/**
 * Process-wide network timeout in milliseconds.
 */
public class TimeoutSettings {
    public static long timeout = 8000L;
}
