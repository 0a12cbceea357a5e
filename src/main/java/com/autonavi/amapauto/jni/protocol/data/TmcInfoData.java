package com.autonavi.amapauto.jni.protocol.data;

/**
 * A traffic segment of a route.
 */
public class TmcInfoData {
    public int number;
    public int status;
    public int distance;
    public float percent;
    public int travelTime;
}
