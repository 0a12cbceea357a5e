package com.autonavi.amapauto;

import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up trace points. Once the trace library is loaded (MapApplication.attachBaseContext),
 * enable() switches tracing on and every d(...) logs its step with the time since the start.
 */
public class Hook {
    private static final String TAG = "Hook";
    private static volatile boolean sEnabled;
    private static final long START = SystemClock.elapsedRealtime();

    public static void enable() {
        sEnabled = true;
    }

    public static void d(String step) {
        if (sEnabled) {
            Log.d(TAG, (SystemClock.elapsedRealtime() - START) + " ms " + step);
        }
    }
}
