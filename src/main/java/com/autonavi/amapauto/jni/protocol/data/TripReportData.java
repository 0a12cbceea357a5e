/*
 * Trip totals are kept as display strings, not numbers.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * Trip summary.
 */
public class TripReportData {
    public String driveDistance;
    public String driveTime;
    public String aveSpeed;
}
