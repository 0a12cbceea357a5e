package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Lane guidance: enabled, number of lanes and the lanes.
 */
public class DriveWayData {
    public boolean isEnable;
    public int size;
    private List<DriveWayItemData> drivewayList;

    public List<DriveWayItemData> getDrivewayList() {
        return drivewayList;
    }

    public void setDrivewayList(List<DriveWayItemData> drivewayList) {
        this.drivewayList = drivewayList;
    }
}
