/*
 * Writes dex installer messages to logcat at debug level, with the throwable's stack trace in the
 * second form.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the dex installer.
 */
public class DexLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }
}
