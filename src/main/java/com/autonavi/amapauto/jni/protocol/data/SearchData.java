/*
 * Flat search request: a keyword and filters, with switches stored as ints rather than booleans,
 * and three ways to give the area: the own position, a separate centre with a radius, and a
 * rectangle from its left-top and right-bottom corners.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * A search request handed to the engine.
 */
public class SearchData {
    public int requestId;
    public int requestType;
    public int searchType;
    public String keyword;
    public String appname;
    public String city;
    public String classify;
    public String sort;
    public int sortOrder;
    public int style;
    public int dev;
    public int maxCount;
    public int needSort;
    public int needClassify;
    public int needChildPoi;
    /**
     * range and charge each have an int need field beside them.
     */
    public int needRange;
    public String range;
    public int needCharge;
    public String charge;
    public int radius;
    public int searchCenter;
    public double lat;
    public double lon;
    public double centerLat;
    public double centerLon;
    public double leftTopLat;
    public double leftTopLon;
    public double rightBottomLat;
    public double rightBottomLon;
}
