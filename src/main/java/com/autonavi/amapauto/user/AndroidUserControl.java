package com.autonavi.amapauto.user;

/**
 * The engine's user bridge: a send-to-car message handed down from a URI.
 */
public class AndroidUserControl {
    public static native void setSend2CarMessage(String message);
}
