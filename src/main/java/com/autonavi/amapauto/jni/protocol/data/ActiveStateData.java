package com.autonavi.amapauto.jni.protocol.data;

/**
 * Activation state of the device as the engine reports it.
 */
public class ActiveStateData extends ALResponeData {
    public int mActiveState;
    public String mDeviceId;
}
