package com.autonavi.amapauto.jni.protocol.data;

/**
 * Mute state of the guidance voice.
 */
public class MuteStateData extends ALResponeData {
    public int muteStateType;
}
