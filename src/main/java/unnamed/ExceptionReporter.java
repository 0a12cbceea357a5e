package unnamed;

import android.util.Log;

import com.autonavi.amapauto.utils.Logger;

/**
 * Where caught exceptions go. Each one is written to logcat with its stack trace, and to the app's
 * log (file) through {@link Logger}.
 */
public final class ExceptionReporter {
    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    /** An exception worth reporting: always in logcat and in the app's log. */
    public static void report(Throwable t) {
        if (t == null) {
            return;
        }
        if (!Logger.isLogCat()) {
            Log.w(TAG, Log.getStackTraceString(t));
        }
        Logger.e(TAG, "report", t);
    }

    public static void reportException(Throwable t) {
        report(t);
    }

    /** An expected exception: only into the app's log. */
    public static void log(Throwable t) {
        if (t == null) {
            return;
        }
        Logger.e(TAG, "log", t);
    }
}
