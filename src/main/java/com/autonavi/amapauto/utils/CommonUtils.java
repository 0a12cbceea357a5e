package com.autonavi.amapauto.utils;

import java.net.NetworkInterface;
import java.util.Collections;

/** Small app-wide switches and device values. */
public final class CommonUtils {
    private static final String WLAN_NAME = "wlan0";
    /** Whether traffic-bar (TMC) segments go out to other apps; on until a client turns it off. */
    private static volatile boolean sTmcDispatchEnable = true;

    private CommonUtils() {
    }

    public static boolean isTmcDispatchEnable() {
        return sTmcDispatchEnable;
    }

    public static void setTmcDispatchEnable(boolean enable) {
        sTmcDispatchEnable = enable;
    }

    /** The Wi-Fi interface's hardware address as "AA:BB:...", or "" when there is none. */
    public static String getLocalMacAddress() {
        try {
            for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!WLAN_NAME.equalsIgnoreCase(netInterface.getName())) {
                    continue;
                }
                byte[] addr = netInterface.getHardwareAddress();
                if (addr == null || addr.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : addr) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Logger.e("CommonUtils", "getLocalMacAddress", e);
        }
        return "";
    }
}
