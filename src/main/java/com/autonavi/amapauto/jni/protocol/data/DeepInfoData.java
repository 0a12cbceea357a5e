/*
 * Groups a POI's detail fields: category, tag and charge info are public, while parking info and
 * the fuel price list go through accessors that keep the given reference without copying.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Details of a POI: category, tag, charging, parking and fuel prices.
 */
public class DeepInfoData {
    public String category;
    public String tag;
    public ChargeInfoData chargeInfo;
    private ParkInfoData parkinfo;
    /**
     * Null until its setter is called.
     */
    private List<OilInfoData> taginfoList;

    public ParkInfoData getParkinfo() {
        return parkinfo;
    }

    public void setParkinfo(ParkInfoData parkinfo) {
        this.parkinfo = parkinfo;
    }

    public List<OilInfoData> getTaginfoList() {
        return taginfoList;
    }

    public void setTaginfoList(List<OilInfoData> taginfoList) {
        this.taginfoList = taginfoList;
    }
}
