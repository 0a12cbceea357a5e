package com.autonavi.amapauto.jni.protocol.data;

/**
 * A fuel price of a station.
 */
public class OilInfoData {
    public String type;
    public String price;
    public String pricetag;
}
