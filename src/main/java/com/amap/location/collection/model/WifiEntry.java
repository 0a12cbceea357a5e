package com.amap.location.collection.model;

/**
 * One access point of a sample: mac as text, id as its 48-bit value.
 */
public class WifiEntry {
    public String mac;
    public long id;
    public int rssi;
    public int uploadState;
    public int frequency;
}
