package com.amap.location.collection.model;

/**
 * A fix as it goes into a request. source: 1 GPS, 2 network, 0 other.
 */
public class PositionState {
    public long time;
    public double longitude;
    public double latitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;
    public int source;
    public int satellites;
    public int flags;
}
