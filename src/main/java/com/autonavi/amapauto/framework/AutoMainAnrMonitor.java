/*
 * Checks every 5000 ms on the monitor's own looper. A check logs how long the main looper has gone
 * without running the previous ping, then posts a new ping that stamps mLastAnswer.
 */
package com.autonavi.amapauto.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

/**
 * Watches the UI thread from its own looper: while enabled, every check posts a ping to the main
 * looper and logs when the previous ping was not answered within the interval.
 */
public class AutoMainAnrMonitor extends Handler {
    private static final String TAG = "AutoMainAnrMonitor";
    private static final int MSG_CHECK = 1;
    private static final long CHECK_INTERVAL_MS = 5000;
    private static volatile boolean sEnable;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile long mLastAnswer = SystemClock.uptimeMillis();

    public AutoMainAnrMonitor(Looper looper) {
        super(looper);
    }

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    public void start() {
        // Clears any pending check first so that calling start twice does not run two check chains
        // side by side.
        removeMessages(MSG_CHECK);
        sendEmptyMessage(MSG_CHECK);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_CHECK) {
            return;
        }
        if (sEnable) {
            long silent = SystemClock.uptimeMillis() - mLastAnswer;
            // The threshold is two intervals. With a last answer at 0 and a blocked main thread,
            // the checks at 5000 and 10000 stay quiet and the check at 15000 logs 15000 ms.
            if (silent > CHECK_INTERVAL_MS * 2) {
                Log.w(TAG, "main thread has not answered for " + silent + " ms");
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLastAnswer = SystemClock.uptimeMillis();
                }
            });
        } else {
            // While disabled, the stamp is kept fresh so that enabling later does not count the
            // disabled time as silence.
            mLastAnswer = SystemClock.uptimeMillis();
        }
        sendEmptyMessageDelayed(MSG_CHECK, CHECK_INTERVAL_MS);
    }
}
