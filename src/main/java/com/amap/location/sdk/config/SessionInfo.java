package com.amap.location.sdk.config;

import java.util.UUID;

/**
 * The session this process's requests belong to, and the host's page marker (spm).
 */
public class SessionInfo {
    private static final String sessionId = UUID.randomUUID().toString().replace("-", "");
    private static volatile String spm = "";

    public static String getSessionId() {
        return sessionId;
    }

    public static String getSpm() {
        return spm;
    }

    public static void setSpm(String value) {
        spm = value == null ? "" : value;
    }
}
