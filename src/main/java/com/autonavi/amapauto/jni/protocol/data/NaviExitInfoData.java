/*
 * Adds the next exit's distance, time, direction, number and serial number to the inherited
 * response fields.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * Next motorway exit.
 */
public class NaviExitInfoData extends ALResponeData {
    public int distance;
    public int time;
    public String exitDirection;
    public String exitNumber;
    public int exitSerialNumber;
}
