/*
 * Plain holder for one location fix: position, altitude, accuracy, bearing, speed, time and the
 * name of its provider.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * A location fix.
 */
public class LocationInfo {
    public double lat;
    public double lon;
    public double alt;
    public float accuracy;
    public float bearing;
    public float speed;
    public long time;
    public String provider;
}
