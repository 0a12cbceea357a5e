package com.autonavi.amapauto.jni.protocol.data;

/**
 * Administrative area of the current position.
 */
public class AreaInfoData extends ALResponeData {
    public String country;
    public String provice;
    public String city;
    public String district;
    public int areaCode;
}
