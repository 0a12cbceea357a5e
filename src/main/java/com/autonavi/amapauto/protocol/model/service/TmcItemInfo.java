/*
 * Holds one traffic segment of a route as four ints and a float share, and serves as an element of
 * TmcSegmentModel's list. Its Parcel form puts the base fields in front, but its JSON form holds
 * only its own five fields.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A traffic segment of the route.
 */
@FromJson
@ToJson
public class TmcItemInfo extends ProtocolBaseModel {
    /**
     * TmcSegmentModel passes this creator to createTypedArrayList to rebuild each list element.
     */
    public static final Parcelable.Creator<TmcItemInfo> CREATOR = new Parcelable.Creator<TmcItemInfo>() {
        @Override
        public TmcItemInfo createFromParcel(Parcel in) {
            return new TmcItemInfo(in);
        }

        @Override
        public TmcItemInfo[] newArray(int size) {
            return new TmcItemInfo[size];
        }
    };

    private int number;
    private int status;
    private int distance;
    private int travelTime;
    /**
     * This is a float on the Parcel, but it is read from JSON as a double and narrowed. For
     * example, 0.1 comes back as 0.10000000149011612 when it is written to JSON again as a double.
     */
    private float percent;

    /**
     * Sets no protocol ID, unlike the top-level models, so the ID stays at whatever the base model
     * starts with.
     */
    public TmcItemInfo() {
    }

    /**
     * The read order must mirror writeToParcel: base fields, the four ints, then the float.
     */
    protected TmcItemInfo(Parcel in) {
        super(in);
        number = in.readInt();
        status = in.readInt();
        distance = in.readInt();
        travelTime = in.readInt();
        percent = in.readFloat();
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(number);
        dest.writeInt(status);
        dest.writeInt(distance);
        dest.writeInt(travelTime);
        dest.writeFloat(percent);
    }
}
