package com.autonavi.amapauto.jni.protocol.data;

/**
 * Last kilometre to the destination.
 */
public class LastOneKmInfoData extends ALResponeData {
}
