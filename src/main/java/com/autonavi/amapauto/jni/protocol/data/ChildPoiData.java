/*
 * Holds one child POI's basic fields publicly, while its entrance list and detail record sit
 * behind getters and setters that keep and return the given reference itself.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * A child POI (gate, parking ...) of a POI.
 */
public class ChildPoiData {
    public String poiid;
    public String name;
    public String address;
    public String tel;
    public int poitype;
    public int distance;
    public double latitude;
    public double longitude;
    /**
     * Null until setEnteryList runs, and the list is shared with the caller, not copied.
     */
    private List<EnteryData> enteryList;
    private DeepInfoData poideepinfo;

    public List<EnteryData> getEnteryList() {
        return enteryList;
    }

    public void setEnteryList(List<EnteryData> enteryList) {
        this.enteryList = enteryList;
    }

    public DeepInfoData getPoideepinfo() {
        return poideepinfo;
    }

    public void setPoideepinfo(DeepInfoData poideepinfo) {
        this.poideepinfo = poideepinfo;
    }
}
