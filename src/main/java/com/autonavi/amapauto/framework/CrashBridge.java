package com.autonavi.amapauto.framework;

/**
 * The engine's crash handler: Init installs it once the base libraries are loaded; getCrash gives
 * the reason of the last native crash, or "".
 */
public class CrashBridge {
    public static native void Init();

    public static native String getCrash();
}
