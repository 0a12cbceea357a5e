/*
 * Holds a locationInfo string for protocol ID 80063 and carries it through Parcels and JSON. The
 * no-argument constructor stamps the ID; the Parcel constructor relies on super(in). The
 * base-class fields must be written and read before locationInfo.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80063: heading of the car.
 */
@FromJson
@ToJson
public class RspHeadingDirectionModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspHeadingDirectionModel> CREATOR = new Parcelable.Creator<RspHeadingDirectionModel>() {
        @Override
        public RspHeadingDirectionModel createFromParcel(Parcel in) {
            return new RspHeadingDirectionModel(in);
        }

        @Override
        public RspHeadingDirectionModel[] newArray(int size) {
            return new RspHeadingDirectionModel[size];
        }
    };

    /**
     * Kept as an opaque string; nothing here parses or checks its contents, and it is null until
     * set.
     */
    private String locationInfo;

    public RspHeadingDirectionModel() {
        setProtocolID(80063);
    }

    protected RspHeadingDirectionModel(Parcel in) {
        super(in);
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
        // Written last, so the Parcel constructor must read it last.
        dest.writeString(locationInfo);
    }
}
