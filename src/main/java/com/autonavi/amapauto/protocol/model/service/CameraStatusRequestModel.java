/*
 * Request model with no fields of its own. All of its state lives in the base model, which the
 * Parcel constructor and writeToParcel pass straight through.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request to a client for the car camera state.
 */
@FromJson
@ToJson
public class CameraStatusRequestModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<CameraStatusRequestModel> CREATOR = new Parcelable.Creator<CameraStatusRequestModel>() {
        @Override
        public CameraStatusRequestModel createFromParcel(Parcel in) {
            return new CameraStatusRequestModel(in);
        }

        @Override
        public CameraStatusRequestModel[] newArray(int size) {
            return new CameraStatusRequestModel[size];
        }
    };

    /**
     * Unlike the other service models here, this constructor makes no setProtocolID call, so the
     * ID stays at whatever the base class leaves.
     */
    public CameraStatusRequestModel() {
    }

    /**
     * Reads nothing beyond super(in), matching writeToParcel, which writes nothing beyond the base
     * state.
     */
    protected CameraStatusRequestModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
