/*
 * Holds a latitude, a longitude and a latLongType for the coordinate conversion request, protocol
 * ID 80113. It can be built empty or with all three values at once. As a Parcelable its layout is
 * the base fields, then latitude, latLongType and longitude; it also goes to and from JSON through
 * its parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80113: convert a coordinate.
 */
@FromJson
@ToJson
public class ReqCoordinateTransformInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqCoordinateTransformInfoModel> CREATOR = new Parcelable.Creator<ReqCoordinateTransformInfoModel>() {
        @Override
        public ReqCoordinateTransformInfoModel createFromParcel(Parcel in) {
            return new ReqCoordinateTransformInfoModel(in);
        }

        @Override
        public ReqCoordinateTransformInfoModel[] newArray(int size) {
            return new ReqCoordinateTransformInfoModel[size];
        }
    };

    /**
     * Coordinates are stored as given; nothing in the class checks their range.
     */
    private double latitude;
    private int latLongType;
    private double longitude;

    public ReqCoordinateTransformInfoModel() {
        setProtocolID(80113);
    }

    /**
     * Calls this() first so the protocol ID is set before the three values are assigned.
     */
    public ReqCoordinateTransformInfoModel(double latitude, int latLongType, double longitude) {
        this();
        this.latitude = latitude;
        this.latLongType = latLongType;
        this.longitude = longitude;
    }

    protected ReqCoordinateTransformInfoModel(Parcel in) {
        super(in);
        // The reads follow the write order in writeToParcel exactly: double, int, double. Swapping
        // two reads would silently mix up the values.
        latitude = in.readDouble();
        latLongType = in.readInt();
        longitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLatLongType() {
        return latLongType;
    }

    public void setLatLongType(int latLongType) {
        this.latLongType = latLongType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(latitude);
        dest.writeInt(latLongType);
        dest.writeDouble(longitude);
    }
}
