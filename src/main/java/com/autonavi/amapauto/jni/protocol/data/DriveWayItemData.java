package com.autonavi.amapauto.jni.protocol.data;

/**
 * One lane of the lane guidance.
 */
public class DriveWayItemData {
    public int number;
    public int laneBackIcon;
    public int extFlag;
    public boolean trafficLaneAdvised;
}
