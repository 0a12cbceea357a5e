/*
 * Travels in LocSignData's drPos member, which dataType 512 marks there.
 */
package com.autonavi.amapauto.location.model;

/** A dead-reckoning position handed to the engine. */
public class LocDrPos {
    /**
     * Month inside counts from 1.
     */
    public GPSDatetime dateTime;
    public int dataType;
    public double stLat;
    public double stLon;
    public float alt;
    public float slopeValue;
    public float speed;
    public float course;
    public float posAcc;
    public float courseAcc;
    public float altAcc;
    public float speedAcc;
    /**
     * Only meaningful where the matching flag in validField is true; the same holds for
     * deltaAltAcc, slopeValue, slopeAcc and moveDist.
     */
    public float deltaAlt;
    public float deltaAltAcc;
    public float slopeAcc;
    public double moveDist;
    public long tickTime;
    /** 'N' or 'S'. */
    public byte NS;
    /** 'E' or 'W'. */
    public byte EW;
    public byte gpsStatus;
    public int satNum;
    public int moveStatus;
    public int drType;
    public int interval;
    public float hdop;
    public float vdop;
    public float pdop;
    public float speedoMeter;
    public LocViaductValid validField;
}
