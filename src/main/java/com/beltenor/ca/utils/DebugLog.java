package com.beltenor.ca.utils;

import unnamed.NaviLog;

/**
 * The Incall SDK's log, written through NaviLog (info goes out at debug level).
 */
public class DebugLog {
    public static void d(String tag, String msg) {
        NaviLog.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        NaviLog.debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        NaviLog.error(tag, msg);
    }
}
