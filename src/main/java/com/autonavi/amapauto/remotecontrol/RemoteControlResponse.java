package com.autonavi.amapauto.remotecontrol;

/**
 * The engine's answer to an HttpSession.
 */
public class RemoteControlResponse {

    /** Address the phone is sent on to (route request). */
    public String requestUrl;

    /** Result code (one-key navigation state). */
    public int code;
}
