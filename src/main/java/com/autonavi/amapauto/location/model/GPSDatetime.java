package com.autonavi.amapauto.location.model;

/** A fix's date and time; month counts from 1. */
public class GPSDatetime {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
}
