/*
 * Wraps android.util.Log with debug and error calls that use one shared tag, or a caller-given tag
 * for debug.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

/**
 * 蓝牙电话日志
 */
public class LogUtil {
    private static final String TAG = "BtPhoneManager";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
