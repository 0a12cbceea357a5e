package com.autonavi.amapauto.jni.protocol.data;

/**
 * Outcome of a wiper state request.
 */
public class WipeStateData extends ALResponeData {
    public int operaSelect;
    public String msg;
}
