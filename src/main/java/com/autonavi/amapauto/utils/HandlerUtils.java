/*
 * Holds shared Handlers: one bound to the main looper, one on a single background HandlerThread
 * started when the class loads, and an application handler that stays null until
 * setApplicationHandler stores one.
 */
package com.autonavi.amapauto.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class HandlerUtils {
    private static final String TAG = "HandlerUtils";
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final HandlerThread WORKING_THREAD = new HandlerThread("HandlerUtils");
    private static Handler sApplicationHandler;
    private static Handler sHandler;

    static {
        // The thread must be started before getLooper, or the worker handler could not be created.
        WORKING_THREAD.start();
        sHandler = new Handler(WORKING_THREAD.getLooper());
    }

    private HandlerUtils() {
    }

    public static Handler getApplicationHandler() {
        return sApplicationHandler;
    }

    public static Handler getUiThreadHandler() {
        return UI_HANDLER;
    }

    public static Handler getWorkingThreadHandler() {
        return sHandler;
    }

    public static void setApplicationHandler(Handler handler) {
        sApplicationHandler = handler;
    }
}
