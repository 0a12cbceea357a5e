/*
 * Travels in LocSignData's acce3D member, which dataType 2 marks there.
 */
package com.autonavi.amapauto.location.model;

/** One accelerometer sample. */
public class LocAcce3d {
    public int dataType;
    public int axis;
    public int interval;
    public float acceX;
    public float acceY;
    public float acceZ;
    public long tickTime;
}
