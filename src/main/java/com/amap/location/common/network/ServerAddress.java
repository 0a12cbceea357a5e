package com.amap.location.common.network;

/**
 * Where the SDK's servers are: the system property "locsdk.server" holds a base URL (for example
 * http://127.0.0.1:8080) and each service is a path under it. Unset, there is no server and
 * nothing is sent.
 */
public class ServerAddress {
    public static final String PROPERTY = "locsdk.server";
    public static final String OFFLINE = "/offline";
    public static final String UPTUNNEL = "/uptunnel";
    public static final String CONFIG = "/config";

    /** The service's URL, or null when no server is set. */
    public static String get(String service) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            return null;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) + service : base + service;
    }
}
