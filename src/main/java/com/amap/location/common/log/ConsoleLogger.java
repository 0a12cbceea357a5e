/*
 * Offers several entry points that all write to android.util.Log under one tag; log(Throwable)
 * logs a warning and every other method logs an error.
 */
package com.amap.location.common.log;

import android.util.Log;

/**
 * The SDK's internal log: every entry goes to android.util.Log under one tag.
 */
public class ConsoleLogger {
    private static final String TAG = "locsdk";

    public static void log(Throwable e) {
        Log.w(TAG, "", e);
    }

    /**
     * The caller's tag becomes a message prefix, so logError("Net", "timeout") writes "Net:
     * timeout" under the fixed tag.
     */
    public static void logError(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(TAG, tag + ": " + msg, e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void error(Throwable e) {
        Log.e(TAG, "", e);
    }
}
