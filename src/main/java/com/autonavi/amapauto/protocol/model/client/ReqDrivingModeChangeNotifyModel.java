/*
 * Carries drivemodeState for the driving-mode notification, with protocol ID 80036 set in the
 * no-arg constructor. In the parcel the value is written after the base fields. In JSON it goes
 * under the key drivemodeState, through the paired parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80036: driving mode.
 */
@FromJson
@ToJson
public class ReqDrivingModeChangeNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqDrivingModeChangeNotifyModel> CREATOR = new Parcelable.Creator<ReqDrivingModeChangeNotifyModel>() {
        @Override
        public ReqDrivingModeChangeNotifyModel createFromParcel(Parcel in) {
            return new ReqDrivingModeChangeNotifyModel(in);
        }

        @Override
        public ReqDrivingModeChangeNotifyModel[] newArray(int size) {
            return new ReqDrivingModeChangeNotifyModel[size];
        }
    };

    /**
     * Stays 0 until set, parsed or read from a parcel; no range is enforced here.
     */
    private int drivemodeState;

    public ReqDrivingModeChangeNotifyModel() {
        setProtocolID(80036);
    }

    protected ReqDrivingModeChangeNotifyModel(Parcel in) {
        super(in);
        // Must be read after super(in), matching writeToParcel's order of super first, then this
        // int.
        drivemodeState = in.readInt();
    }

    public int getDrivemodeState() {
        return drivemodeState;
    }

    public void setDrivemodeState(int drivemodeState) {
        this.drivemodeState = drivemodeState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(drivemodeState);
    }
}
