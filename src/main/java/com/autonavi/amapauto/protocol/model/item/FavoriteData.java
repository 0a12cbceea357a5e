/*
 * Holds one saved place, with ID, name, address, coordinates, distance and phone, on top of the
 * base protocol model. Unlike the request models, its no-arg constructor sets no protocol ID. The
 * Parcel constructor and writeToParcel move the seven fields after the base fields, with longitude
 * before latitude; its JSON parser and serializer cover only these seven fields, not the base
 * ones.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A saved place as the saves query returns it.
 */
@FromJson
@ToJson
public class FavoriteData extends ProtocolBaseModel {
    public static final Parcelable.Creator<FavoriteData> CREATOR = new Parcelable.Creator<FavoriteData>() {
        @Override
        public FavoriteData createFromParcel(Parcel in) {
            return new FavoriteData(in);
        }

        @Override
        public FavoriteData[] newArray(int size) {
            return new FavoriteData[size];
        }
    };

    private String poiId;
    private String name;
    private String addr;
    /**
     * Longitude is declared, parcelled and parsed ahead of latitude here, while FavoritePoiInfo
     * and HistoryPoiInfo put latitude first; keep each class's read and write in its own order.
     */
    private double longitude;
    private double latitude;
    /**
     * A plain int; nothing here states its unit or checks its sign.
     */
    private int distance;
    private String phone;

    public FavoriteData() {
    }

    protected FavoriteData(Parcel in) {
        // Base fields come first because writeToParcel calls super.writeToParcel before writing
        // these seven.
        super(in);
        poiId = in.readString();
        name = in.readString();
        addr = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        distance = in.readInt();
        phone = in.readString();
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(poiId);
        dest.writeString(name);
        dest.writeString(addr);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeInt(distance);
        dest.writeString(phone);
    }
}
