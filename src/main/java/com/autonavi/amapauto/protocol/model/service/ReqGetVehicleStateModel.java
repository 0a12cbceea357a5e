/*
 * Request model with one int type on top of the base protocol fields. The no-argument constructor
 * stamps protocol ID 80041, and the int constructor chains to it before storing the type. It moves
 * as a Parcelable with the base fields first and the type after, and as JSON under the key type.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80041 to a client: a vehicle state.
 */
@FromJson
@ToJson
public class ReqGetVehicleStateModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqGetVehicleStateModel> CREATOR = new Parcelable.Creator<ReqGetVehicleStateModel>() {
        @Override
        public ReqGetVehicleStateModel createFromParcel(Parcel in) {
            return new ReqGetVehicleStateModel(in);
        }

        @Override
        public ReqGetVehicleStateModel[] newArray(int size) {
            return new ReqGetVehicleStateModel[size];
        }
    };

    private int type;

    public ReqGetVehicleStateModel() {
        setProtocolID(80041);
    }

    public ReqGetVehicleStateModel(int type) {
        // Calling this() first is what sets protocol ID 80041; without it, a model built with a
        // type would keep the base default ID.
        this();
        this.type = type;
    }

    protected ReqGetVehicleStateModel(Parcel in) {
        super(in);
        type = in.readInt();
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
        // Must follow the base fields to match the readInt in the Parcel constructor.
        dest.writeInt(type);
    }
}
