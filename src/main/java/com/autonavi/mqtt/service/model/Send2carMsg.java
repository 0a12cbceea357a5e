/*
 * Plain holder for one place sent to the car. Callers fill every field through its setter, and
 * only the place name can be read back. It has no validation: a coordinate left unset stays 0.0
 * and a string left unset stays null.
 */
package com.autonavi.mqtt.service.model;

/**
 * A place sent from the phone to the car (bizType aimpoi), with the user it was sent for.
 */
public class Send2carMsg {
    private long msgid;
    private String address;
    private String poiname;
    private String poiID;
    private String poitype;
    private double longitude;
    private double latitude;
    /**
     * A second coordinate pair, set by its own setters apart from longitude and latitude; nothing
     * here ties the two pairs together or derives one from the other.
     */
    private double nav_lon;
    private double nav_lat;
    /**
     * The time is kept as a String, unlike AutoPushMsg's Date; nothing here parses it.
     */
    private String createtime;
    private int hadread;
    private String uid;
    private String sourceid;

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setNav_lon(double nav_lon) {
        this.nav_lon = nav_lon;
    }

    public void setNav_lat(double nav_lat) {
        this.nav_lat = nav_lat;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setHadread(int hadread) {
        this.hadread = hadread;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }
}
