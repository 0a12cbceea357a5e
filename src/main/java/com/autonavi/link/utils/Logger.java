package com.autonavi.link.utils;

import android.util.Log;

/**
 * Log of the link SDK. Off until setLog(true); messages take "{?}" placeholders filled in order
 * from the arguments.
 */
public class Logger {

    private static volatile boolean sIsOpen = false;

    public static void setLog(boolean isOpen) {
        sIsOpen = isOpen;
    }

    public static void d(String tag, String msg, Object... args) {
        if (sIsOpen) {
            Log.d(tag, format(msg, args));
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (sIsOpen) {
            Log.e(tag, msg, throwable);
        }
    }

    /**
     * Replaces each "{?}" with the next argument; placeholders left over stay as they are.
     */
    static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        StringBuilder builder = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int index = msg.indexOf("{?}", from);
            if (index < 0) {
                break;
            }
            builder.append(msg, from, index).append(arg);
            from = index + 3;
        }
        builder.append(msg.substring(from));
        return builder.toString();
    }
}
