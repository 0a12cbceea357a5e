/*
 * Holds a vehicle state notification as two ints, state and type, on top of the base protocol
 * model; the no-arg constructor sets protocol ID 80040, and the Parcel constructor and
 * writeToParcel move both ints after the base fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80040: a vehicle state of the given type changed.
 */
@FromJson
@ToJson
public class RspNotifyVehicleStateModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspNotifyVehicleStateModel> CREATOR = new Parcelable.Creator<RspNotifyVehicleStateModel>() {
        @Override
        public RspNotifyVehicleStateModel createFromParcel(Parcel in) {
            return new RspNotifyVehicleStateModel(in);
        }

        @Override
        public RspNotifyVehicleStateModel[] newArray(int size) {
            return new RspNotifyVehicleStateModel[size];
        }
    };

    private int state;
    private int type;

    public RspNotifyVehicleStateModel() {
        setProtocolID(80040);
    }

    protected RspNotifyVehicleStateModel(Parcel in) {
        super(in);
        // State is read before type, matching writeToParcel; both are plain ints, so swapping the
        // two lines would raise no error, only exchange the values.
        state = in.readInt();
        type = in.readInt();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(state);
        dest.writeInt(type);
    }
}
