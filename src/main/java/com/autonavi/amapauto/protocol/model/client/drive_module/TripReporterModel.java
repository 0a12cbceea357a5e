/*
 * Carries a trip-report payload with protocol ID 30430: driving distance, driving time and average
 * speed, each kept as a string exactly as supplied, with no parsing or units applied here. Values
 * move through Parcel by way of writeToParcel and CREATOR, and through JSON by way of the
 * companion parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client.drive_module;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 行程分享 - 入参
 */
@Keep
@FromJson
@ToJson
public class TripReporterModel extends ProtocolBaseModel {

    private static final String VERSION = "1.0";// 版本号
    private String driveDistance;// 行驶里程
    private String driveTime;// 行驶耗时
    private String aveSpeed;// 平均车速

    public TripReporterModel(String driveDistance, String driveTime, String aveSpeed) {
        this.driveDistance = driveDistance;
        this.driveTime = driveTime;
        this.aveSpeed = aveSpeed;
        this.setProtocolID(30430);
    }

    /**
     * Reads the three strings after the base fields in the order driveDistance, driveTime,
     * aveSpeed, matching writeToParcel. Since all three are strings, reordering either side would
     * swap values without any error.
     */
    protected TripReporterModel(Parcel parcel) {
        super(parcel);
        this.driveDistance = parcel.readString();
        this.driveTime = parcel.readString();
        this.aveSpeed = parcel.readString();
    }

    public String getAveSpeed() {
        return aveSpeed;
    }

    public String getDriveDistance() {
        return driveDistance;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public void setAveSpeed(String aveSpeed) {
        this.aveSpeed = aveSpeed;
    }

    public void setDriveDistance(String driveDistance) {
        this.driveDistance = driveDistance;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.driveDistance);
        dest.writeString(this.driveTime);
        dest.writeString(this.aveSpeed);
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor, and newArray only
     * allocates an empty array.
     */
    public static final Creator<TripReporterModel> CREATOR = new Creator<TripReporterModel>() {
        @Override
        public TripReporterModel createFromParcel(Parcel in) {
            return new TripReporterModel(in);
        }

        @Override
        public TripReporterModel[] newArray(int size) {
            return new TripReporterModel[size];
        }
    };
}
