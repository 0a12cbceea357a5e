/*
 * Message model for a parking-place notification: a count plus a list of ProtocolParkInfo items on
 * top of the base protocol fields. The no-argument constructor stamps protocol ID 30416. It
 * crosses processes as a Parcelable and converts to JSON through its generated parser and
 * serializer. The count and the list are stored separately, and nothing keeps parkCount equal to
 * the list's size.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Notification: parking places near the destination.
 */
@FromJson
@ToJson
public class ParkInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ParkInfoModel> CREATOR = new Parcelable.Creator<ParkInfoModel>() {
        @Override
        public ParkInfoModel createFromParcel(Parcel in) {
            return new ParkInfoModel(in);
        }

        @Override
        public ParkInfoModel[] newArray(int size) {
            return new ParkInfoModel[size];
        }
    };

    private int parkCount;
    /**
     * Null until set, and the JSON and Parcel paths can leave it null, so callers must check it
     * before iterating.
     */
    private List<ProtocolParkInfo> parkInfos;

    public ParkInfoModel() {
        setProtocolID(30416);
    }

    protected ParkInfoModel(Parcel in) {
        super(in);
        parkCount = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // survives the trip as null rather than empty.
        parkInfos = in.createTypedArrayList(ProtocolParkInfo.CREATOR);
    }

    public int getParkCount() {
        return parkCount;
    }

    public void setParkCount(int parkCount) {
        this.parkCount = parkCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this model.
     */
    public List<ProtocolParkInfo> getParkInfos() {
        return parkInfos;
    }

    public void setParkInfos(List<ProtocolParkInfo> parkInfos) {
        this.parkInfos = parkInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(parkCount);
        dest.writeTypedList(parkInfos);
    }
}
