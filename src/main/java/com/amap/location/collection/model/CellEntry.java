package com.amap.location.collection.model;

/**
 * One cell of a snapshot. type: 1 GSM, 2 CDMA, 3 WCDMA, 4 LTE; info is the matching *CellInfo.
 * registered is 1 for the serving cell.
 */
public class CellEntry {
    public int type;
    public int registered;
    public Object info;
    public long time;
    public int uploadState;
}
