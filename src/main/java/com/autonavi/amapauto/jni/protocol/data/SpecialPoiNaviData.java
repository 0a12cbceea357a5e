package com.autonavi.amapauto.jni.protocol.data;

/**
 * Navigation to home or company handed to the engine, with up to three via points.
 */
public class SpecialPoiNaviData {
    public int requestId;
    public int type;
    public int directNavi;
    public int strategy;
    public int dev;
    public String fmidname;
    public String fMidPoiId;
    public String fmidtype;
    public String fmidTypecode;
    public double fmidlat;
    public double fmidlon;
    public String smidname;
    public String sMidPoiId;
    public String smidtype;
    public String smidTypecode;
    public double smidlat;
    public double smidlon;
    public String tmidname;
    public String tMidPoiId;
    public String tmidtype;
    public String tmidTypecode;
    public double tmidlat;
    public double tmidlon;
}
