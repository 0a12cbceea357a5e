package com.autonavi.amapauto.alink;

/**
 * The engine's phone-link (alink) bridge. State 0 means a phone is linked; while it is, requests
 * from other apps on the car are not answered.
 */
public class AlinkNative {
    public static native int getAlinkState();
}
