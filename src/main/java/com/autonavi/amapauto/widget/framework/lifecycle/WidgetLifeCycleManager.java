package com.autonavi.amapauto.widget.framework.lifecycle;

import com.autonavi.amapauto.utils.Logger;

import unnamed.WidgetState;

/**
 * Which home-screen widgets are placed (the widget providers set the flags), the provider that
 * is live, and whether the app runs in the background, as the engine's auto status tells
 * (3 foreground, 4 background).
 */
public class WidgetLifeCycleManager {
    private static final String TAG = "WidgetLifeCycleManager";
    private static final int AUTO_STATUS_FOREGROUND = 3;
    private static final int AUTO_STATUS_BACKGROUND = 4;
    private static final WidgetLifeCycleManager INSTANCE = new WidgetLifeCycleManager();

    public static volatile boolean isFourXThreeWidgetAdded = false;
    public static volatile boolean isTwoXThreeWidgetAdded = false;

    private volatile boolean isNaviAppOnBackGround = false;
    private volatile WidgetState autoWidgetProvider;

    private WidgetLifeCycleManager() {
    }

    public static WidgetLifeCycleManager getInstance() {
        return INSTANCE;
    }

    public static boolean is4x3WidgetAdded() {
        return isFourXThreeWidgetAdded;
    }

    public static boolean is2x3WidgetAdded() {
        return isTwoXThreeWidgetAdded;
    }

    public static boolean isWidgetAdded() {
        return isFourXThreeWidgetAdded || isTwoXThreeWidgetAdded;
    }

    /** The widget provider now shown, or null once it is removed. */
    public void setAutoWidgetProvider(WidgetState provider) {
        autoWidgetProvider = provider;
    }

    public void onAutoStatusChange(int status) {
        if (status == AUTO_STATUS_FOREGROUND) {
            isNaviAppOnBackGround = false;
        } else if (status == AUTO_STATUS_BACKGROUND) {
            isNaviAppOnBackGround = true;
        } else {
            return;
        }
        Logger.d(TAG, "onAutoStatusChange status:{?} background:{?} provider:{?}", status, isNaviAppOnBackGround,
                autoWidgetProvider);
    }

    public boolean getIsNaviAppOnBackGround() {
        return isNaviAppOnBackGround;
    }

    public boolean isRunningInBackGround() {
        return isNaviAppOnBackGround;
    }
}
