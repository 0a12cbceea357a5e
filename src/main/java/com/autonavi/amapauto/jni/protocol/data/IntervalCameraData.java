/*
 * Plain holder for an average-speed camera section: each distance comes both as a float and as
 * ready display text, next to the section's start and end coordinates.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * Average-speed camera section.
 */
public class IntervalCameraData {
    public int state;
    public int cameraType;
    public int limitSpeed;
    public int averageSpeed;
    public float startDistance;
    public String startDistanceText;
    public float endDistance;
    public String endDistanceText;
    public float intervalDistance;
    public String intervalDistanceText;
    public double startLat;
    public double startLon;
    public double endLat;
    public double endLon;
}
