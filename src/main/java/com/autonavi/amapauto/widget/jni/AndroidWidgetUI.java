package com.autonavi.amapauto.widget.jni;

/**
 * The engine's widget bridge: the widget's go-home/go-company buttons and its mute switch.
 */
public class AndroidWidgetUI {
    public static native void goHome();

    public static native void goCompany();

    public static native void setMute(boolean isMute);
}
