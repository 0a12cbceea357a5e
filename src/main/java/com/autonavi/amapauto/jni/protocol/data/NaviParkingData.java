/*
 * Wraps the list of parking places; the getter returns the very list handed to the setter, or null
 * before any call.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Parking places near the destination.
 */
public class NaviParkingData {
    private List<NaviParkingItemData> parkingList;

    public List<NaviParkingItemData> getParkingList() {
        return parkingList;
    }

    public void setParkingList(List<NaviParkingItemData> parkingList) {
        this.parkingList = parkingList;
    }
}
