/*
 * Stores a route-request point's four strings, two coordinate pairs and the int midType. It
 * travels as a Parcelable and as a JsonLube JSON model. writeToParcel and the Parcel constructor
 * share one layout: base class data, four strings, four doubles, then one int, in that order.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A point of a route request: its name, ID, type, display coordinate, navigation coordinate (0 when unset) and via-point type.
 */
@FromJson
@ToJson
public class ProtocolPoi extends ProtocolBaseModel {
    public static final Parcelable.Creator<ProtocolPoi> CREATOR = new Parcelable.Creator<ProtocolPoi>() {
        @Override
        public ProtocolPoi createFromParcel(Parcel in) {
            return new ProtocolPoi(in);
        }

        @Override
        public ProtocolPoi[] newArray(int size) {
            return new ProtocolPoi[size];
        }
    };

    /**
     * All four strings are null until set. writeString and readString carry a null through the
     * parcel unchanged.
     */
    private String name;
    private String poiId;
    private String poiType;
    /**
     * typeCode and poiType are distinct strings, each with its own JSON key and parcel slot.
     */
    private String typeCode;
    private double latitude;
    private double longitude;
    /**
     * Separate from latitude and longitude, and 0.0 after the no-arg constructor. That value is
     * also the parser's fallback when the JSON keys are missing.
     */
    private double naviLatitude;
    private double naviLongitude;
    /**
     * An int code carried as it is, with no range check in this class.
     */
    private int midType;

    public ProtocolPoi() {
    }

    /**
     * Must mirror writeToParcel field for field. typeCode sits between poiType and latitude in
     * both.
     */
    protected ProtocolPoi(Parcel in) {
        super(in);
        name = in.readString();
        poiId = in.readString();
        poiType = in.readString();
        typeCode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        naviLatitude = in.readDouble();
        naviLongitude = in.readDouble();
        midType = in.readInt();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getNaviLatitude() {
        return naviLatitude;
    }

    public void setNaviLatitude(double naviLatitude) {
        this.naviLatitude = naviLatitude;
    }

    public double getNaviLongitude() {
        return naviLongitude;
    }

    public void setNaviLongitude(double naviLongitude) {
        this.naviLongitude = naviLongitude;
    }

    public int getMidType() {
        return midType;
    }

    public void setMidType(int midType) {
        this.midType = midType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data goes first, so the Parcel constructor's super(in) reads it back before
        // the fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(poiId);
        dest.writeString(poiType);
        dest.writeString(typeCode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(naviLatitude);
        dest.writeDouble(naviLongitude);
        dest.writeInt(midType);
    }
}
