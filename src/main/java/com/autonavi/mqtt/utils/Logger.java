package com.autonavi.mqtt.utils;

/** The push service's log: the app's log with its "{?}" placeholders and switches. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg, Object... args) {
        com.autonavi.amapauto.utils.Logger.d(tag, msg, args);
    }

    public static void e(String tag, String msg, Throwable tr, Object... args) {
        com.autonavi.amapauto.utils.Logger.e(tag, msg, tr, args);
    }
}
