package com.autonavi.extscreen;

/**
 * The engine's external-screen bridge: the car's theme and projection size reach the engine
 * here.
 */
public class ExtScreenNative {

    public static native void notifyProjectionSizeChange(int mode);

    public static native void notifyUIstyleChange(int style);
}
