package com.autonavi.amapauto.widget.jni;

/**
 * A road facility ahead while cruising (camera, speed check ...), as the engine reports it.
 */
public class CruiseFacilityInfo {
    public double longitude;
    public double latitude;
    public int type;
    public int distance;
    public int limitSpeed;
}
