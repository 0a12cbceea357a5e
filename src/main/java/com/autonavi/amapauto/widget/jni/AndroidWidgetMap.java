package com.autonavi.amapauto.widget.jni;

/**
 * The engine's widget map: told when a widget is placed or removed, asked for its zoom state
 * (0 at the smallest scale, 1 between, 2 at the largest), and how to take the widget's map
 * screenshots.
 */
public class AndroidWidgetMap {
    public static native void handleWidgetEnableNotify(boolean enable);

    public static native int getZoomMode();

    public static native void setScreenShotMode(int mode);

    public static native void setScreenShotRect(boolean smallRect);
}
