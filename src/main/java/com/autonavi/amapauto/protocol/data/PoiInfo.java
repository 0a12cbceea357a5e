/*
 * Public fields set one by one by the along-route parser, each from the JSON key that has the same
 * name.
 */
package com.autonavi.amapauto.protocol.data;

/**
 * A POI found along the route.
 */
public class PoiInfo {
    public String Poiname;
    public String poi_addr;
    public int poi_distance;
    public String poiType;
    public double Latitude;
    public double Longitude;
    public double entry_latitude;
    public double entry_longitude;
}
