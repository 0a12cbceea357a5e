/*
 * Carries a single string, locationInfo, as a protocol model with ID 80112. It moves through
 * Parcel here and through JSON in its companion classes. The string is not parsed in this class;
 * it is stored and passed on as is.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80112: slope and roll of the car.
 */
@FromJson
@ToJson
public class RspSlopeAndRollAngleInfoModel extends ProtocolBaseModel {
    /**
     * Static CREATOR that Android uses to rebuild instances, delegating to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RspSlopeAndRollAngleInfoModel> CREATOR = new Parcelable.Creator<RspSlopeAndRollAngleInfoModel>() {
        @Override
        public RspSlopeAndRollAngleInfoModel createFromParcel(Parcel in) {
            return new RspSlopeAndRollAngleInfoModel(in);
        }

        @Override
        public RspSlopeAndRollAngleInfoModel[] newArray(int size) {
            return new RspSlopeAndRollAngleInfoModel[size];
        }
    };

    private String locationInfo;

    public RspSlopeAndRollAngleInfoModel() {
        setProtocolID(80112);
    }

    protected RspSlopeAndRollAngleInfoModel(Parcel in) {
        super(in);
        // Read right after super's fields, matching its position in writeToParcel. A null string
        // survives the round trip as null.
        locationInfo = in.readString();
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(locationInfo);
    }
}
