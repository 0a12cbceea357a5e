/*
 * Carries lane departure data for AR navigation beside the shared protocol fields: three ints
 * (lane, laneLineViolation, laneMarkerType) and one double, laneDistanceFusion. The no-arg
 * constructor stamps protocol ID 80123. Parcelling and the JsonLube parser and serializer move the
 * same four values. The parcel layout is base fields, int, double, int, int, and both directions
 * must keep that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80123: lane departure warning for AR navigation.
 */
@FromJson
@ToJson
public class ReqArNavigationLDWInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqArNavigationLDWInfoModel> CREATOR = new Parcelable.Creator<ReqArNavigationLDWInfoModel>() {
        @Override
        public ReqArNavigationLDWInfoModel createFromParcel(Parcel in) {
            return new ReqArNavigationLDWInfoModel(in);
        }

        @Override
        public ReqArNavigationLDWInfoModel[] newArray(int size) {
            return new ReqArNavigationLDWInfoModel[size];
        }
    };

    private int lane;
    /**
     * Stored as a double. A NaN or infinite value parcels without trouble but makes JSONObject.put
     * throw when the model is serialized to JSON.
     */
    private double laneDistanceFusion;
    private int laneLineViolation;
    private int laneMarkerType;

    public ReqArNavigationLDWInfoModel() {
        setProtocolID(80123);
    }

    protected ReqArNavigationLDWInfoModel(Parcel in) {
        super(in);
        lane = in.readInt();
        // The double sits between ints in the parcel. Reading it with readInt, or out of order,
        // would misalign every later field.
        laneDistanceFusion = in.readDouble();
        laneLineViolation = in.readInt();
        laneMarkerType = in.readInt();
    }

    public int getLane() {
        return lane;
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public double getLaneDistanceFusion() {
        return laneDistanceFusion;
    }

    public void setLaneDistanceFusion(double laneDistanceFusion) {
        this.laneDistanceFusion = laneDistanceFusion;
    }

    public int getLaneLineViolation() {
        return laneLineViolation;
    }

    public void setLaneLineViolation(int laneLineViolation) {
        this.laneLineViolation = laneLineViolation;
    }

    public int getLaneMarkerType() {
        return laneMarkerType;
    }

    public void setLaneMarkerType(int laneMarkerType) {
        this.laneMarkerType = laneMarkerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(lane);
        dest.writeDouble(laneDistanceFusion);
        dest.writeInt(laneLineViolation);
        dest.writeInt(laneMarkerType);
    }
}
