package com.autonavi.amapauto.location.model;

/** The satellites in view at one tick; slot i of each array describes one satellite. */
public class LocGpgsv {
    public int dataType;
    public int type;
    /** How many slots are filled. */
    public int num;
    public long tickTime;
    public int[] prn;
    /** The constellation of each satellite. */
    public int[] prnLocType;
    public int[] elevation;
    public int[] azimuth;
    public int[] snr;
    /** 1 when the satellite is used in the fix. */
    public int[] isUsed;
}
