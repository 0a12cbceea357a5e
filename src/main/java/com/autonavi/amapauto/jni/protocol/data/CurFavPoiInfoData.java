package com.autonavi.amapauto.jni.protocol.data;

/**
 * The current position as a favourite candidate.
 */
public class CurFavPoiInfoData extends ALResponeData {
    public String poiId;
    public String poiName;
    public String addr;
    public String phone;
    public double lat;
    public double lon;
}
