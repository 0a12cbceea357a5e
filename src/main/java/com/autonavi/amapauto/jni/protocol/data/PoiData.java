/*
 * A POI record with mostly public fields; child POIs and deep info are private behind accessors,
 * and the getters for poiid, tel and enteryList just read public fields.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * A POI as the engine gives it.
 */
public class PoiData {
    public String poiid;
    public String name;
    public String address;
    public String tel;
    public int poitype;
    public int homecopType;
    public int distance;
    public int time;
    public double latitude;
    public double longitude;
    public List<EnteryData> enteryList;
    /**
     * Stays null until setChildPoiList is called; the getter hands back the same list.
     */
    private List<ChildPoiData> childPoiList;
    /**
     * Null until setPoideepinfo is called.
     */
    private DeepInfoData poideepinfo;

    public List<ChildPoiData> getChildPoiList() {
        return childPoiList;
    }

    public void setChildPoiList(List<ChildPoiData> childPoiList) {
        this.childPoiList = childPoiList;
    }

    public DeepInfoData getPoideepinfo() {
        return poideepinfo;
    }

    public void setPoideepinfo(DeepInfoData poideepinfo) {
        this.poideepinfo = poideepinfo;
    }

    public String getPoiid() {
        return poiid;
    }

    public String getTel() {
        return tel;
    }

    public List<EnteryData> getEnteryList() {
        return enteryList;
    }
}
