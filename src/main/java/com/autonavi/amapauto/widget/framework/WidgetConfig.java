package com.autonavi.amapauto.widget.framework;

import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.jni.AndroidWidgetMap;

/**
 * Screenshot settings for the widgets' map background: whether the engine takes map screenshots
 * (only while the home screen shows, with the app in the background) and whether the small
 * (guidance) or full rectangle is taken.
 */
public class WidgetConfig {
    public static final int ESCREEN_SHOT_MODE_NONE = 0;
    public static final int ESCREEN_SHOT_MODE_BACKGROUND = 1;
    public static volatile int mScreenShotMode = ESCREEN_SHOT_MODE_NONE;
    private static volatile boolean sSmallRect = false;

    /** The app's own home-screen widgets are in use (one is placed). */
    public static boolean isUseInnerWidget() {
        return WidgetLifeCycleManager.isWidgetAdded();
    }

    public static void closeScreenShot() {
        setMode(ESCREEN_SHOT_MODE_NONE);
    }

    /** The home screen shows: screenshots feed the widgets. */
    public static void openScreenShotForMainDevice() {
        if (isUseInnerWidget()) {
            setMode(ESCREEN_SHOT_MODE_BACKGROUND);
        }
    }

    /** Another screen covers the home screen: no screenshots are needed. */
    public static void closeScreenShotForMainDevice(boolean otherAppInFront) {
        setMode(ESCREEN_SHOT_MODE_NONE);
    }

    /** True for the guidance rectangle beside the guide card, false for the whole widget. */
    public static void changeScreenShotRect(boolean smallRect) {
        sSmallRect = smallRect;
        AndroidWidgetMap.setScreenShotRect(smallRect);
    }

    public static boolean isSmallRect() {
        return sSmallRect;
    }

    public static void resetConfig() {
        sSmallRect = false;
        setMode(ESCREEN_SHOT_MODE_NONE);
    }

    private static void setMode(int mode) {
        mScreenShotMode = mode;
        AndroidWidgetMap.setScreenShotMode(mode);
    }
}
