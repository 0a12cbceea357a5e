package com.autonavi.amapauto.location.model;

/** A GNSS fix as the engine takes it: UTC date parts, degrees, km/h, fixed hemisphere flags. */
public class LocGnss {
    public int sourType;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public double lon;
    public double lat;
    public float accuracy;
    public float alt;
    public float course;
    public float speed;
    public float speedoMeter;
    public long tickTime;
    public char isNS;
    public char isEW;
    public char status;
    public char mode;
    public int num;
    public int interval;
    public int isEncrypted;
    public float hdop;
    public float vdop;
    public float pdop;
}
