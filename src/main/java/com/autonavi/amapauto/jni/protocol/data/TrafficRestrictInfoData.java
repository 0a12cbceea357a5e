package com.autonavi.amapauto.jni.protocol.data;

/**
 * Driving restrictions.
 */
public class TrafficRestrictInfoData extends ALResponeData {
}
