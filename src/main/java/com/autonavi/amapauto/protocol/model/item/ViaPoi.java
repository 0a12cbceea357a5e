/*
 * Holds a via point of the current route (name, address, latitude and longitude) and carries it
 * between processes as a Parcelable. writeToParcel puts the base model's state first and then the
 * four fields, and the Parcel constructor reads them back in the same order. Unlike
 * ProtocolViaPOIInfo, its fields and JSON keys have a mid prefix and there is no type field, so
 * JSON written for one does not parse as the other.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A via point of the current route.
 */
@FromJson
@ToJson
public class ViaPoi extends ProtocolBaseModel {
    public static final Parcelable.Creator<ViaPoi> CREATOR = new Parcelable.Creator<ViaPoi>() {
        @Override
        public ViaPoi createFromParcel(Parcel in) {
            return new ViaPoi(in);
        }

        @Override
        public ViaPoi[] newArray(int size) {
            return new ViaPoi[size];
        }
    };

    private String midName;
    private String midAddr;
    private double midLat;
    private double midLon;

    public ViaPoi() {
    }

    /**
     * Strings are read before doubles, mirroring writeToParcel. Any change in order corrupts every
     * field that follows.
     */
    protected ViaPoi(Parcel in) {
        super(in);
        midName = in.readString();
        midAddr = in.readString();
        midLat = in.readDouble();
        midLon = in.readDouble();
    }

    public String getMidName() {
        return midName;
    }

    public void setMidName(String midName) {
        this.midName = midName;
    }

    public String getMidAddr() {
        return midAddr;
    }

    public void setMidAddr(String midAddr) {
        this.midAddr = midAddr;
    }

    public double getMidLat() {
        return midLat;
    }

    public void setMidLat(double midLat) {
        this.midLat = midLat;
    }

    public double getMidLon() {
        return midLon;
    }

    public void setMidLon(double midLon) {
        this.midLon = midLon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state first, then the four fields in exactly the order the Parcel constructor
        // expects.
        super.writeToParcel(dest, flags);
        dest.writeString(midName);
        dest.writeString(midAddr);
        dest.writeDouble(midLat);
        dest.writeDouble(midLon);
    }
}
