package com.autonavi.amapauto.common;

/** A point: longitude, latitude and height. */
public class Coord3DDouble {
    public double lon;
    public double lat;
    public double z;
}
