package com.autonavi.amapauto.protocol.data.search;

/**
 * An entrance of a searched POI.
 */
public class EnteryList {
    public double entry_latitude;
    public double entry_longitude;
}
