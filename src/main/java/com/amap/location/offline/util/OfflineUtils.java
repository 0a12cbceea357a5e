/*
 * Reads and writes the offline feature's timestamps, flags and usage counters in one private
 * SharedPreferences file. Each elapsed check compares now against a stored millisecond time that
 * reads as 0 when never written, so it answers true until the matching mark call runs. Writes use
 * apply, so they take effect in memory at once and reach disk asynchronously.
 */
package com.amap.location.offline.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.location.offline.model.UsageStats;

/**
 * Timers and counters of the offline feature, kept in the "offline_sp" preferences.
 */
public class OfflineUtils {
    private static final String SP = "offline_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    /** intervalMillis since the databases were last cleared. */
    public static boolean isUpdateIntervalElapsed(Context context, long intervalMillis) {
        // A missing last_clear reads as 0, so the interval counts as elapsed until clearAll has
        // stamped it.
        return System.currentTimeMillis() - sp(context).getLong("last_clear", 0) >= intervalMillis;
    }

    public static void markCleared(Context context) {
        sp(context).edit().putLong("last_clear", System.currentTimeMillis()).apply();
    }

    public static boolean isAutoDownloadDone(Context context) {
        return sp(context).getBoolean("auto_done", false);
    }

    public static void markAutoDownloadDone(Context context) {
        sp(context).edit().putBoolean("auto_done", true).apply();
    }

    /** seconds since the last download attempt. */
    public static boolean isTimeoutElapsed(Context context, int seconds) {
        // seconds is widened to long before multiplying; for example, 600 gives 600,000 ms.
        return System.currentTimeMillis() - sp(context).getLong("last_download", 0) >= seconds * 1000L;
    }

    /** hours since the last successful download. */
    public static boolean isRefreshIntervalElapsed(Context context, int hours) {
        // 3,600,000 ms per hour. The long literal keeps hours × 3600000 from overflowing int,
        // which would otherwise happen from 597 hours on.
        return System.currentTimeMillis() - sp(context).getLong("last_success", 0) >= hours * 3600000L;
    }

    public static void markDownload(Context context, boolean success) {
        // Every attempt stamps last_download, while last_success moves only on success. Both are
        // written in one editor, so they commit together.
        SharedPreferences.Editor editor = sp(context).edit().putLong("last_download", System.currentTimeMillis());
        if (success) {
            editor.putLong("last_success", System.currentTimeMillis());
        }
        editor.apply();
    }

    public static UsageStats loadUsage(Context context) {
        SharedPreferences sp = sp(context);
        UsageStats stats = new UsageStats();
        stats.firstTime = sp.getLong("u_first", 0);
        stats.lastTime = sp.getLong("u_last", 0);
        stats.count = sp.getInt("u_count", 0);
        // Defaults before anything is saved: enabled is true and everything else is zero or false.
        stats.enabled = sp.getBoolean("u_enabled", true);
        stats.successCount = sp.getInt("u_success", 0);
        stats.failCount = sp.getInt("u_fail", 0);
        stats.retryCount = sp.getInt("u_retry", 0);
        stats.reported = sp.getBoolean("u_reported", false);
        return stats;
    }

    public static void saveUsage(Context context, UsageStats stats) {
        // All fields go into one editor and replace the stored set together. A load, modify and
        // save sequence therefore overwrites any change that another caller saved in between.
        sp(context).edit().putLong("u_first", stats.firstTime).putLong("u_last", stats.lastTime)
                .putInt("u_count", stats.count).putBoolean("u_enabled", stats.enabled)
                .putInt("u_success", stats.successCount).putInt("u_fail", stats.failCount)
                .putInt("u_retry", stats.retryCount).putBoolean("u_reported", stats.reported).apply();
    }
}
