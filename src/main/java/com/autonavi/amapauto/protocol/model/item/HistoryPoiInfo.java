/*
 * Holds one history place record with ID, name, address, type string, int distance, a point and a
 * separate entry point, on top of the base protocol model. It matches FavoritePoiInfo minus the
 * category field, and like it sets no protocol ID in the no-arg constructor. The Parcel
 * constructor and writeToParcel move the nine fields after the base fields in one fixed order.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A place from the destination history.
 */
@FromJson
@ToJson
public class HistoryPoiInfo extends ProtocolBaseModel {
    /**
     * Android finds this field by name to rebuild instances from a Parcel and to size typed
     * arrays.
     */
    public static final Parcelable.Creator<HistoryPoiInfo> CREATOR = new Parcelable.Creator<HistoryPoiInfo>() {
        @Override
        public HistoryPoiInfo createFromParcel(Parcel in) {
            return new HistoryPoiInfo(in);
        }

        @Override
        public HistoryPoiInfo[] newArray(int size) {
            return new HistoryPoiInfo[size];
        }
    };

    private String poiId;
    private String name;
    private String address;
    private String poiType;
    /**
     * A plain int with no range check; with no category field, this int sits fifth in the parcel,
     * right after poiType.
     */
    private int distance;
    private double latitude;
    private double longitude;
    private double entryLatitude;
    private double entryLongitude;

    public HistoryPoiInfo() {
    }

    protected HistoryPoiInfo(Parcel in) {
        // Reads base fields, four strings, one int, then latitude, longitude, entry latitude and
        // entry longitude as doubles, matching writeToParcel exactly; any drift misaligns every
        // later value.
        super(in);
        poiId = in.readString();
        name = in.readString();
        address = in.readString();
        poiType = in.readString();
        distance = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        entryLatitude = in.readDouble();
        entryLongitude = in.readDouble();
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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

    public double getEntryLatitude() {
        return entryLatitude;
    }

    public void setEntryLatitude(double entryLatitude) {
        this.entryLatitude = entryLatitude;
    }

    public double getEntryLongitude() {
        return entryLongitude;
    }

    public void setEntryLongitude(double entryLongitude) {
        this.entryLongitude = entryLongitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written before the nine values so the Parcel constructor can give the
        // same stream to super(in) first.
        super.writeToParcel(dest, flags);
        dest.writeString(poiId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(poiType);
        dest.writeInt(distance);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(entryLatitude);
        dest.writeDouble(entryLongitude);
    }
}
