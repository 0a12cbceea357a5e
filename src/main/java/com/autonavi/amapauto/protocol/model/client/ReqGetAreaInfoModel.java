/*
 * Carries request 80030, a latitude and longitude pair as doubles, over the ProtocolBaseModel
 * fields, and parcels it. Callers can pass the coordinates to the two-argument constructor or set
 * them later through setters. writeToParcel and the Parcel constructor move them after the base
 * fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80030: area of a position.
 */
@FromJson
@ToJson
public class ReqGetAreaInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqGetAreaInfoModel> CREATOR = new Parcelable.Creator<ReqGetAreaInfoModel>() {
        @Override
        public ReqGetAreaInfoModel createFromParcel(Parcel in) {
            return new ReqGetAreaInfoModel(in);
        }

        @Override
        public ReqGetAreaInfoModel[] newArray(int size) {
            return new ReqGetAreaInfoModel[size];
        }
    };

    private double lat;
    private double lon;

    public ReqGetAreaInfoModel() {
        setProtocolID(80030);
    }

    /**
     * Chaining to this() sets protocol ID 80030 before the coordinates are stored, so both
     * constructors yield the same ID.
     */
    public ReqGetAreaInfoModel(double lat, double lon) {
        this();
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Doubles are read lat then lon, matching writeToParcel. Swapping either side would silently
     * exchange the two coordinates rather than fail.
     */
    protected ReqGetAreaInfoModel(Parcel in) {
        super(in);
        lat = in.readDouble();
        lon = in.readDouble();
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }
}
