/*
 * Travels in LocSignData's gyro member, which dataType 4 marks there; each sample also carries the
 * sensor temperature.
 */
package com.autonavi.amapauto.location.model;

/** One gyroscope sample. */
public class LocGyro {
    public int dataType;
    public int axis;
    public int interval;
    public float temperature;
    public float valueX;
    public float valueY;
    public float valueZ;
    public long tickTime;
}
