package com.amap.location.collection.model;

/**
 * WCDMA cell identity and signal.
 */
public class WcdmaCellInfo {
    public int mcc;
    public int mnc;
    public int lac;
    public int cid;
    public int signal;
    public int psc;
    public int uarfcn;
    public int age;
}
