/*
 * Counts event codes in a static map and hands them to the config's upload listener as a JSON
 * object of code strings to counts. Every public method locks the class, so counting and flushing
 * do not interleave. init sets the config that report uses. release flushes with the config it is
 * given, empties the map and drops the stored config, after which report sends nothing until init
 * runs again.
 */
package com.amap.location.offline.stats;

import android.content.Context;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.offline.OfflineConfig;
import com.amap.location.offline.OfflineSettings;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Event counters of the offline locator. record counts an event; report sends one at once;
 * release sends what was counted. Both go to the config's upload listener as JSON
 * {"code": count, ...}.
 */
public class OfflineStats {
    private static final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
    private static OfflineConfig config;

    public static synchronized void init(Context context, OfflineConfig offlineConfig, OfflineSettings settings) {
        config = offlineConfig;
    }

    public static synchronized void record(int code) {
        Integer n = counts.get(code);
        // The first occurrence stores 1; for example, three calls with code 5 leave an entry of 5
        // → 3.
        counts.put(code, n == null ? 1 : n + 1);
    }

    public static synchronized void report(int code) {
        Map<Integer, Integer> one = new HashMap<Integer, Integer>();
        one.put(code, 1);
        // Bypasses the counters: sends a count of 1 for this code alone and leaves the map
        // untouched.
        send(config, one);
    }

    public static synchronized void release(OfflineConfig lastConfig) {
        if (!counts.isEmpty()) {
            send(lastConfig, counts);
            counts.clear();
        }
        config = null;
    }

    /**
     * Without a target or a listener the data is dropped silently, and release still clears the
     * counts.
     */
    private static void send(OfflineConfig target, Map<Integer, Integer> data) {
        if (target == null || target.uploadListener == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<Integer, Integer> e : data.entrySet()) {
                // JSON keys are strings, so each code becomes its decimal text.
                json.put(String.valueOf(e.getKey()), e.getValue());
            }
            target.uploadListener.onUpload(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            ConsoleLogger.log(e);
        }
    }
}
