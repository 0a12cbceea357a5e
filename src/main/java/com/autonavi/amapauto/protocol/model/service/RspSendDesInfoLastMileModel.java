/*
 * Carries a name, an address, and an entry latitude and longitude as a protocol model with ID
 * 80068. It is moved by Parcel here and by JSON in its companion classes. The Parcel constructor
 * reads super's fields first, then the four values in exactly the order writeToParcel writes them.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80068: destination for the last mile.
 */
@FromJson
@ToJson
public class RspSendDesInfoLastMileModel extends ProtocolBaseModel {
    /**
     * Static CREATOR that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RspSendDesInfoLastMileModel> CREATOR = new Parcelable.Creator<RspSendDesInfoLastMileModel>() {
        @Override
        public RspSendDesInfoLastMileModel createFromParcel(Parcel in) {
            return new RspSendDesInfoLastMileModel(in);
        }

        @Override
        public RspSendDesInfoLastMileModel[] newArray(int size) {
            return new RspSendDesInfoLastMileModel[size];
        }
    };

    private String name;
    private String address;
    /**
     * Stays 0.0 when never set, and the parser also uses that 0.0 as its fallback for a missing
     * key.
     */
    private double entryLat;
    private double entryLon;

    public RspSendDesInfoLastMileModel() {
        setProtocolID(80068);
    }

    protected RspSendDesInfoLastMileModel(Parcel in) {
        super(in);
        name = in.readString();
        address = in.readString();
        // Keep this order. Both values are doubles, so swapping the reads would not fail; it would
        // silently exchange latitude and longitude.
        entryLat = in.readDouble();
        entryLon = in.readDouble();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public double getEntryLon() {
        return entryLon;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(entryLat);
        dest.writeDouble(entryLon);
    }
}
