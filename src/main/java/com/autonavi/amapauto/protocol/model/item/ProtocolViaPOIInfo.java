/*
 * Holds one via point of a planned route (a name, an address, two coordinates and a type string)
 * and carries it between processes as a Parcelable. The Parcel constructor and writeToParcel
 * mirror each other: the base model's state comes first, then the five fields in one fixed order.
 * The JSON parser and serializer beside this class cover only these five fields, not the base
 * model's state.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A via point of a planned route.
 */
@FromJson
@ToJson
public class ProtocolViaPOIInfo extends ProtocolBaseModel {
    /**
     * The Parcelable contract requires this creator; the platform uses it to rebuild single
     * instances and arrays when unparceling.
     */
    public static final Parcelable.Creator<ProtocolViaPOIInfo> CREATOR = new Parcelable.Creator<ProtocolViaPOIInfo>() {
        @Override
        public ProtocolViaPOIInfo createFromParcel(Parcel in) {
            return new ProtocolViaPOIInfo(in);
        }

        @Override
        public ProtocolViaPOIInfo[] newArray(int size) {
            return new ProtocolViaPOIInfo[size];
        }
    };

    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private String poiType;

    public ProtocolViaPOIInfo() {
    }

    /**
     * Reads must follow the write order in writeToParcel exactly. Swapping the two doubles would
     * silently exchange latitude and longitude, and moving a string would shift every later field.
     */
    protected ProtocolViaPOIInfo(Parcel in) {
        super(in);
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        poiType = in.readString();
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

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base state is written first so that super(in) in the Parcel constructor consumes it before
     * the subclass reads its fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(poiType);
    }
}
