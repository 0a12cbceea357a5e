package com.amap.location.protocol.config;

/**
 * Process-wide protocol flags.
 */
public class ProtocolConfig {
    public static boolean overseas = false;
}
