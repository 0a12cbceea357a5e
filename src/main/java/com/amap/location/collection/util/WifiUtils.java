package com.amap.location.collection.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.amap.location.collection.model.WifiEntry;
import com.amap.location.common.util.MacParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wi-Fi scan helpers.
 */
public class WifiUtils {

    public static boolean isWifiEnabled(WifiManager manager) {
        try {
            return manager != null && (manager.isWifiEnabled() || manager.isScanAlwaysAvailable());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Two scans are similar when the access points they share are at least ratio of all the
     * access points in either.
     */
    public static boolean isSimilar(List<ScanResult> a, List<ScanResult> b, double ratio) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) {
            return false;
        }
        Set<String> macs = new HashSet<>();
        for (ScanResult r : a) {
            macs.add(r.BSSID);
        }
        int common = 0;
        Set<String> all = new HashSet<>(macs);
        for (ScanResult r : b) {
            if (macs.contains(r.BSSID)) {
                common++;
            }
            all.add(r.BSSID);
        }
        return common >= all.size() * ratio;
    }

    /** Refills entries from the scan, skipping results without a valid BSSID. */
    public static void fillEntries(List<WifiEntry> entries, List<ScanResult> scan) {
        entries.clear();
        for (ScanResult r : scan) {
            long id = MacParser.parseMac(r.BSSID);
            if (id <= 0) {
                continue;
            }
            WifiEntry e = new WifiEntry();
            e.mac = r.BSSID;
            e.id = id;
            e.rssi = r.level;
            e.frequency = r.frequency;
            entries.add(e);
        }
    }
}
