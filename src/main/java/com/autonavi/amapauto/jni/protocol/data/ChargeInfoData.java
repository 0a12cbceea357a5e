package com.autonavi.amapauto.jni.protocol.data;

/**
 * Charging station details of a POI.
 */
public class ChargeInfoData {
    public String brand_desc;
    public String cscf_type;
    public int idleQuick;
    public int idleSlow;
    public int totalQuick;
    public int totalSlow;
}
