package com.amap.location.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.model.CellStatus;

import java.util.List;

/**
 * Cell id range checks, MAC address parsing and the network type the uploaders compare:
 * -1 none/unknown, 0 mobile, 1 Wi-Fi (a higher value is the better network).
 */
public class MacParser {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static boolean isValidLac(int lac) {
        return lac >= 0 && lac <= 65535;
    }

    public static boolean isValidCid(int cid) {
        return cid >= 0 && cid <= 268435455;
    }

    public static boolean isValidSid(int sid) {
        return sid > 0 && sid <= 32767;
    }

    public static boolean isValidNid(int nid) {
        return nid >= 0 && nid <= 65535;
    }

    public static boolean isValidBid(int bid) {
        return bid >= 0 && bid <= 65535;
    }

    /**
     * Puts the cell first; an entry for the same cell is replaced, and the list is cut to max.
     */
    public static void addHistoryCell(CellStatus.HistoryCell cell, List<CellStatus.HistoryCell> list, int max) {
        if (cell == null || list == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSameCell(cell)) {
                list.remove(i);
            }
        }
        list.add(0, cell);
        while (list.size() > max) {
            list.remove(list.size() - 1);
        }
    }

    /** "aa:bb:cc:dd:ee:ff" to its 48-bit value; -1 when not a MAC address. */
    public static long parseMac(String mac) {
        if (mac == null) {
            return -1;
        }
        String hex = mac.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            return -1;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Like parseMac, but 0 when not a MAC address. */
    public static long toLong(String mac) {
        long v = parseMac(mac);
        return v < 0 ? 0 : v;
    }

    public static long parse(String mac) {
        return toLong(mac);
    }

    /** The 48-bit value back to "aa:bb:cc:dd:ee:ff". */
    public static String toMac(long value) {
        StringBuilder sb = new StringBuilder(17);
        for (int shift = 40; shift >= 0; shift -= 8) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", (value >> shift) & 0xff));
        }
        return sb.toString();
    }

    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI
                    || info.getType() == ConnectivityManager.TYPE_ETHERNET ? NETWORK_WIFI : NETWORK_MOBILE;
        } catch (Throwable e) {
            ConsoleLogger.log(e);
            return NETWORK_NONE;
        }
    }
}
