/*
 * Holds one fix's raw NMEA sentences, one string per sentence type, beside the parsed position, a
 * map-matched position, course, accuracy and dead-reckoning status.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * NMEA sentences and dead-reckoning state of a location fix.
 */
public class LocNmeaInfo {
    public long timestamp;
    public String gpgga;
    public String gpgll;
    public String gpgsa;
    public String gpgsv;
    public String gprmc;
    public String gpvtg;
    public float course;
    public int drStatus;
    public String ew;
    public double lat;
    public double lon;
    public double matchLat;
    public double matchLon;
    public String ns;
    public float posAcc;
}
