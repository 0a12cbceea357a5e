package com.autonavi.amapauto.location.model;

/**
 * Satellites in view (NMEA GSV) for the engine's location: per satellite its PRN, constellation,
 * elevation, azimuth, signal-to-noise ratio and whether the fix uses it; num entries are filled.
 */
public class LocGpgsv {
    public int dataType;
    public int type;
    public int num;
    public int[] prn;
    public int[] prnLocType;
    public int[] elevation;
    public int[] azimuth;
    public int[] snr;
    public int[] isUsed;
    public long tickTime;
}
