package com.autonavi.amapauto.jni.protocol.data;

/**
 * Parking details of a POI.
 */
public class ParkInfoData {
    public String parkinginfo;
    public String priceinfo;
}
