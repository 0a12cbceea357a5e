package com.autonavi.amapauto.jni.protocol.data;

/**
 * An entrance of a POI.
 */
public class EnteryData {
    public double latitude;
    public double longitude;
    public int poiType;
}
