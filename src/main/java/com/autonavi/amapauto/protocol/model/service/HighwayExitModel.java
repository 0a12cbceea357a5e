/*
 * Describes the next motorway exit with two strings and three integers, as a protocol answer
 * passed across processes as a Parcelable and as JSON. The fields are plain values with getters
 * and setters. Nothing converts units or checks ranges, so distance and time hold whatever the
 * sender put in. The Parcel constructor and writeToParcel share one order: base fields, the two
 * strings, then distance, time and exitSerialNumber.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Answer 30410: next motorway exit.
 */
@FromJson
@ToJson
public class HighwayExitModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<HighwayExitModel> CREATOR = new Parcelable.Creator<HighwayExitModel>() {
        @Override
        public HighwayExitModel createFromParcel(Parcel in) {
            return new HighwayExitModel(in);
        }

        @Override
        public HighwayExitModel[] newArray(int size) {
            return new HighwayExitModel[size];
        }
    };

    private String exitNameNum;
    private String exitDirection;
    private int distance;
    private int time;
    private int exitSerialNumber;

    /**
     * Sets the protocol ID; all three integers start at 0 and both strings at null.
     */
    public HighwayExitModel() {
        setProtocolID(30410);
    }

    protected HighwayExitModel(Parcel in) {
        super(in);
        exitNameNum = in.readString();
        exitDirection = in.readString();
        // The three ints are read by position alone, so swapping distance and time here without
        // the same change in writeToParcel would silently exchange their values.
        distance = in.readInt();
        time = in.readInt();
        exitSerialNumber = in.readInt();
    }

    public String getExitNameNum() {
        return exitNameNum;
    }

    public void setExitNameNum(String exitNameNum) {
        this.exitNameNum = exitNameNum;
    }

    public String getExitDirection() {
        return exitDirection;
    }

    public void setExitDirection(String exitDirection) {
        this.exitDirection = exitDirection;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getExitSerialNumber() {
        return exitSerialNumber;
    }

    public void setExitSerialNumber(int exitSerialNumber) {
        this.exitSerialNumber = exitSerialNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(exitNameNum);
        dest.writeString(exitDirection);
        dest.writeInt(distance);
        dest.writeInt(time);
        dest.writeInt(exitSerialNumber);
    }
}
