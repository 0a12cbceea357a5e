package com.autonavi.amapauto.jni.protocol.data;

/**
 * Traffic report of a position.
 */
public class TrafficInfoData extends ALResponeData {
    public String trafficMessage;
}
