/*
 * Carries the three values of protocol 80113 as an Android Parcelable: two doubles named for
 * latitude and longitude, and an int type. writeToParcel appends them after the base fields. The
 * Parcel constructor, reached through CREATOR, reads them back in the same double, int, double
 * order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

/**
 *
 * 坐标转换响应协议数据
 */
@Keep
@FromJson
@ToJson
public class RspCoordinateTransformInfoModel extends ProtocolBaseModel {
    public static final Creator<RspCoordinateTransformInfoModel> CREATOR = new Creator<RspCoordinateTransformInfoModel>() {

        @Override
        public RspCoordinateTransformInfoModel createFromParcel(Parcel source) {
            return new RspCoordinateTransformInfoModel(source);
        }

        @Override
        public RspCoordinateTransformInfoModel[] newArray(int size) {
            return new RspCoordinateTransformInfoModel[size];
        }

    };
    // "纬度"
    @ProtocolModelFieldInteraction(isLonLat = true)
    private double latitudeValue;
    @ProtocolModelFieldInteraction(isLonLat = true)
    private int latlongType;
    // "经度"
    @ProtocolModelFieldInteraction(isLonLat = true)
    private double longitudeValue;

    /**
     * Starts with both doubles at 0.0 and latlongType at 0, which the parser keeps for any missing
     * key.
     */
    public RspCoordinateTransformInfoModel() {
        setProtocolID(80113);
    }

    /**
     * Sets the ID first and then stores the three values without range checks, so an out-of-range
     * latitude or longitude passes through unchanged.
     */
    public RspCoordinateTransformInfoModel(double latitudeValue, int latlongType, double longitudeValue) {
        setProtocolID(80113);
        this.latitudeValue = latitudeValue;
        this.latlongType = latlongType;
        this.longitudeValue = longitudeValue;
    }

    /**
     * The read order must mirror writeToParcel exactly; reading latlongType as a double, for
     * instance, would misalign the longitude that follows.
     */
    protected RspCoordinateTransformInfoModel(Parcel in) {
        super(in);
        latitudeValue = in.readDouble();
        latlongType = in.readInt();
        longitudeValue = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getLatitudeValue() {
        return latitudeValue;
    }

    public int getLatlongType() {
        return latlongType;
    }

    public double getLongitudeValue() {
        return longitudeValue;
    }

    public void setLatitudeValue(double latitudeValue) {
        this.latitudeValue = latitudeValue;
    }

    public void setLatlongType(int latlongType) {
        this.latlongType = latlongType;
    }

    public void setLongitudeValue(double longitudeValue) {
        this.longitudeValue = longitudeValue;
    }

    /**
     * Prints only these three fields, one per line, without the base fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("latitudeValue").append(": ").append(latitudeValue).append("\n");
        sb.append("latlongType").append(": ").append(latlongType).append("\n");
        sb.append("longitudeValue").append(": ").append(longitudeValue).append("\n");
        return sb.toString();
    }

    /**
     * The base fields go first so that the Parcel constructor's super(in) consumes them before the
     * three values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeDouble(latitudeValue);
        parcel.writeInt(latlongType);
        parcel.writeDouble(longitudeValue);
    }
}
