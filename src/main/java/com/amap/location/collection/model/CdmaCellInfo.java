package com.amap.location.collection.model;

/**
 * CDMA cell identity, signal and base-station position.
 */
public class CdmaCellInfo {
    public int sid;
    public int nid;
    public int bid;
    public int signal;
    public int latitude;
    public int longitude;
    public int age;
}
