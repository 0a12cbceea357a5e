/*
 * Drives periodic work from the main looper. startTimer posts an immediate TIME message, and each
 * TIME message calls onCountDown on every listener, then schedules the next one 1000 ms later.
 * stopTimer posts CANCEL_TIME, and handling it removes all of this handler's pending messages.
 */
package com.autonavi.link.connect.direct.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.link.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * WifiDirect定时器
 */
public class WifiDirectTimer {

    private static final int DELAYED_TIME = 1000;

    private static final int TIME = 1;

    private static final int CANCEL_TIME = 2;

    private List<IOnTimerListener> listeners = new CopyOnWriteArrayList<>();

    Handler handle;

    private WifiDirectTimer() {
        handle = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case TIME:
                        doCallback();
                        // Rescheduled after the callbacks, so ticks are spaced 1000 ms plus the
                        // time spent in listeners.
                        handle.sendEmptyMessageDelayed(TIME, DELAYED_TIME);
                        break;
                    case CANCEL_TIME:
                        handle.removeCallbacksAndMessages(null);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    final void doCallback() {
        // The copy-on-write list iterates over a snapshot, so a listener that removes itself
        // during onCountDown does not disturb this tick.
        for (final IOnTimerListener listener : this.listeners) {
            if (listener != null) {
                listener.onCountDown();
            }
        }
    }

    private static WifiDirectTimer instance;

    /**
     * get the instance of WifiDirectTimer
     *
     * @return singleton
     */
    public static WifiDirectTimer getInstance() {
        if (instance == null) {
            instance = new WifiDirectTimer();
        }
        return instance;
    }

    /**
     * add a listener
     *
     * @param listener listener
     */
    public void addListener(final IOnTimerListener listener) {
        if (listener != null) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * remove a listener
     *
     * @param listener listener
     */
    public void removeListener(final IOnTimerListener listener) {
        if (listener != null) {
            if (this.listeners.contains(listener)) {
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * startTimer
     */
    public void startTimer() {
        final String time = "startTimer";
        Logger.d("WifiDirectTimer", time);
        // Clears any pending tick or cancel first, so calling start twice does not run two tick
        // chains.
        this.handle.removeCallbacksAndMessages(null);
        this.handle.sendEmptyMessage(TIME);
    }

    /**
     * stopTimer
     */
    public void stopTimer() {
        final String tag = "stopTimer";
        Logger.d("WifiDirectTimer", tag);
        // Sent as a message so it works when called from inside a tick. The tick still reschedules
        // TIME afterwards, but this CANCEL_TIME was queued earlier with no delay and removes that
        // delayed TIME when it runs.
        this.handle.sendEmptyMessage(CANCEL_TIME);
    }

    /**
     * destroy
     */
    public static void destroy() {
        if (instance != null) {
            // Drops pending ticks and listeners; the next getInstance builds a new handler.
            instance.handle.removeCallbacksAndMessages(null);
            instance.listeners.clear();
            instance = null;
        }
    }

    /**
     * callback
     */
    public interface IOnTimerListener {
        void onCountDown();
    }
}
