package com.amap.location.collection.model;

/**
 * GSM cell identity and signal; age in seconds since it was seen.
 */
public class GsmCellInfo {
    public int mcc;
    public int mnc;
    public int lac;
    public int cid;
    public int signal;
    public int arfcn;
    public int bsic;
    public int timingAdvance;
    public int age;
}
