package com.amap.api.service;

/**
 * Whether the location services may collect and report; on unless the host turns it off.
 */
public class ServiceSettings {
    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
