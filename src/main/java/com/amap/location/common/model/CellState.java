/*
 * Holds one cell's identifiers and signal in public fields, and getKey turns the identifying ones
 * into a string id.
 */
package com.amap.location.common.model;

/**
 * One cell as parsed from the telephony APIs. type: 1 GSM, 2 CDMA, 3 LTE, 4 WCDMA.
 */
public class CellState {
    public int type;
    public boolean serving;
    public boolean newApi = true;
    public int mcc;
    public int mnc;
    public int lac;
    public int cid;
    public int sid;
    public int nid;
    public int bid;
    public int latitude;
    public int longitude;
    /**
     * Stays 99 until a reading is set.
     */
    public int signalStrength = 99;
    public short pci;
    public long lastUpdateUtcMills;

    public CellState(int type, boolean serving) {
        this.type = type;
        this.serving = serving;
    }

    public CellState(int type, boolean serving, boolean newApi) {
        this(type, serving);
        this.newApi = newApi;
    }

    public String getKey() {
        // Type 2 cells are keyed by sid, nid and bid, all others by mcc, mnc, lac and cid; for
        // example type 3 with mcc 460, mnc 0, lac 1, cid 2 gives "3#460#0#1#2".
        if (type == 2) {
            return type + "#" + sid + "#" + nid + "#" + bid;
        }
        return type + "#" + mcc + "#" + mnc + "#" + lac + "#" + cid;
    }
}
