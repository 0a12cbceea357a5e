/*
 * Holds a lane-guidance message made of an enable flag, a size value and a list of TrafficLaneInfo
 * items, moved between processes as a Parcelable and as JSON. In the Parcel the flag travels as
 * one byte, 1 for true and 0 otherwise. The list travels as a typed list written by each item's
 * own Parcelable code. Nothing ties size to the list's length; each is stored and copied as given.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.TrafficLaneInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Notification: lane guidance.
 */
@FromJson
@ToJson
public class DriveWayProtocolSdkModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<DriveWayProtocolSdkModel> CREATOR = new Parcelable.Creator<DriveWayProtocolSdkModel>() {
        @Override
        public DriveWayProtocolSdkModel createFromParcel(Parcel in) {
            return new DriveWayProtocolSdkModel(in);
        }

        @Override
        public DriveWayProtocolSdkModel[] newArray(int size) {
            return new DriveWayProtocolSdkModel[size];
        }
    };

    private boolean enable;
    private int size;
    private List<TrafficLaneInfo> trafficLaneInfos;

    public DriveWayProtocolSdkModel() {
        setProtocolID(30424);
    }

    protected DriveWayProtocolSdkModel(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        enable = in.readByte() != 0;
        size = in.readInt();
        // A null list, which writeTypedList records with a null marker, comes back as null rather
        // than as an empty list.
        trafficLaneInfos = in.createTypedArrayList(TrafficLaneInfo.CREATOR);
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<TrafficLaneInfo> getTrafficLaneInfos() {
        return trafficLaneInfos;
    }

    public void setTrafficLaneInfos(List<TrafficLaneInfo> trafficLaneInfos) {
        this.trafficLaneInfos = trafficLaneInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeInt(size);
        dest.writeTypedList(trafficLaneInfos);
    }
}
