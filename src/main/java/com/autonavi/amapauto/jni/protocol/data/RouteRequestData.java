/*
 * Flat request record: the start as sname, sPoiId, slat and slon; the destination with its entry
 * point; and the fmid, smid and tmid groups, each holding one via point's name, POI ID, integer
 * type and coordinates.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * A route request handed to the engine: start, destination, three via points, strategy.
 */
public class RouteRequestData {
    public int requestId;
    public int actionType;
    public int strategy;
    public int newStrategy;
    public int dev;
    public boolean isFromVR;
    public String sname;
    public String sPoiId;
    public double slat;
    public double slon;
    public String dname;
    public String dPoiId;
    public String poiType;
    public double dlat;
    public double dlon;
    public double entrylat;
    public double entrylon;
    public String fmidname;
    public String fMidPoiId;
    /**
     * Via-point types are int here, while the home or company request stores them as strings.
     */
    public int fmidtype;
    public double fmidlat;
    public double fmidlon;
    public String smidname;
    public String sMidPoiId;
    public int smidtype;
    public double smidlat;
    public double smidlon;
    public String tmidname;
    public String tMidPoiId;
    public int tmidtype;
    public double tmidlat;
    public double tmidlon;
}
