package com.autonavi.amapauto.jni.protocol.data;

/**
 * Home or company suggestion pushed while driving: type, ETA, distance, traffic.
 */
public class HomeCompanyDispatchData {
    public int type;
    public boolean isPrediction;
    public boolean isTop;
    public float eta;
    public String strEta;
    public int size;
    public int totaldistance;
    public String mainroadinfo;
    public TmcInfoData[] routeTMCSegmentData;
}
