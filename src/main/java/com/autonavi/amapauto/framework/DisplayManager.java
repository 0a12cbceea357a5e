/*
 * Chooses the engine's screen mode by comparing the width and height of the default display.
 */
package com.autonavi.amapauto.framework;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen mode the engine lays its views out for (native attribute 0).
 */
public class DisplayManager {
    public static final int SCREEN_MODE_LANDSCAPE = 0;
    public static final int SCREEN_MODE_PORTRAIT = 1;
    public static final int SCREEN_MODE_SQUARE = 2;

    public static int getScreenMode(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, 1920x720 gives landscape, 720x1280 gives portrait, and equal sides fall
        // through to square.
        if (dm.widthPixels > dm.heightPixels) {
            return SCREEN_MODE_LANDSCAPE;
        }
        if (dm.widthPixels < dm.heightPixels) {
            return SCREEN_MODE_PORTRAIT;
        }
        return SCREEN_MODE_SQUARE;
    }
}
