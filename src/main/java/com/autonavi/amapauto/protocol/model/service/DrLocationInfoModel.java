/*
 * Holds one dead-reckoning position report and moves it between processes as a Parcelable and,
 * through its generated parser and serializer, as JSON. The Parcel constructor and writeToParcel
 * must agree field by field. Both handle the base fields first via super, then the six sentence
 * strings, the timestamp, latitude and longitude with their hemisphere strings, course, accuracy,
 * status and the matched coordinates. Each field is a plain value with a getter and setter, never
 * checked or derived.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification: dead-reckoning location with its NMEA sentences.
 */
@FromJson
@ToJson
public class DrLocationInfoModel extends ProtocolBaseModel {
    /**
     * Parcel uses this to rebuild instances through the protected constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<DrLocationInfoModel> CREATOR = new Parcelable.Creator<DrLocationInfoModel>() {
        @Override
        public DrLocationInfoModel createFromParcel(Parcel in) {
            return new DrLocationInfoModel(in);
        }

        @Override
        public DrLocationInfoModel[] newArray(int size) {
            return new DrLocationInfoModel[size];
        }
    };

    /**
     * The sentence strings are stored as given, and null is allowed: writeString and readString
     * keep it null, and the JSON pair drops the key and falls back to null.
     */
    private String gpgga;
    private String gprmc;
    private String gpgsv;
    private String gpgsa;
    private String gpvtg;
    private String gpgll;
    /**
     * Separate from the base class's timeStamp, and both reach JSON under keys that differ only in
     * letter case.
     */
    private long timestamp;
    private double lat;
    /**
     * ns and ew are free strings stored beside lat and lon, and nothing here applies them to a
     * coordinate's sign.
     */
    private String ns;
    private double lon;
    private String ew;
    private float course;
    private float posAcc;
    private int drStatus;
    /**
     * matchLon is declared, parcelled and read before matchLat, the reverse of the lat/lon order
     * above, so keep that order in both Parcel methods.
     */
    private double matchLon;
    private double matchLat;

    /**
     * Sets the protocol ID for this message type; the Parcel constructor takes its base values
     * from super(in) instead.
     */
    public DrLocationInfoModel() {
        setProtocolID(30201);
    }

    /**
     * Reads in exactly the order writeToParcel writes, and values are matched by position alone.
     * Swapping the timestamp and lat reads would reinterpret each one's eight bytes as the other's
     * type.
     */
    protected DrLocationInfoModel(Parcel in) {
        super(in);
        gpgga = in.readString();
        gprmc = in.readString();
        gpgsv = in.readString();
        gpgsa = in.readString();
        gpvtg = in.readString();
        gpgll = in.readString();
        timestamp = in.readLong();
        lat = in.readDouble();
        ns = in.readString();
        lon = in.readDouble();
        ew = in.readString();
        course = in.readFloat();
        posAcc = in.readFloat();
        drStatus = in.readInt();
        matchLon = in.readDouble();
        matchLat = in.readDouble();
    }

    public String getGpgga() {
        return gpgga;
    }

    public void setGpgga(String gpgga) {
        this.gpgga = gpgga;
    }

    public String getGprmc() {
        return gprmc;
    }

    public void setGprmc(String gprmc) {
        this.gprmc = gprmc;
    }

    public String getGpgsv() {
        return gpgsv;
    }

    public void setGpgsv(String gpgsv) {
        this.gpgsv = gpgsv;
    }

    public String getGpgsa() {
        return gpgsa;
    }

    public void setGpgsa(String gpgsa) {
        this.gpgsa = gpgsa;
    }

    public String getGpvtg() {
        return gpvtg;
    }

    public void setGpvtg(String gpvtg) {
        this.gpvtg = gpvtg;
    }

    public String getGpgll() {
        return gpgll;
    }

    public void setGpgll(String gpgll) {
        this.gpgll = gpgll;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getNs() {
        return ns;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getEw() {
        return ew;
    }

    public void setEw(String ew) {
        this.ew = ew;
    }

    public float getCourse() {
        return course;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public float getPosAcc() {
        return posAcc;
    }

    public void setPosAcc(float posAcc) {
        this.posAcc = posAcc;
    }

    public int getDrStatus() {
        return drStatus;
    }

    public void setDrStatus(int drStatus) {
        this.drStatus = drStatus;
    }

    public double getMatchLon() {
        return matchLon;
    }

    public void setMatchLon(double matchLon) {
        this.matchLon = matchLon;
    }

    public double getMatchLat() {
        return matchLat;
    }

    public void setMatchLat(double matchLat) {
        this.matchLat = matchLat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(gpgga);
        dest.writeString(gprmc);
        dest.writeString(gpgsv);
        dest.writeString(gpgsa);
        dest.writeString(gpvtg);
        dest.writeString(gpgll);
        dest.writeLong(timestamp);
        dest.writeDouble(lat);
        dest.writeString(ns);
        dest.writeDouble(lon);
        dest.writeString(ew);
        dest.writeFloat(course);
        dest.writeFloat(posAcc);
        dest.writeInt(drStatus);
        dest.writeDouble(matchLon);
        dest.writeDouble(matchLat);
    }
}
