/*
 * Request model with protocol id 80083 that adds no fields of its own. Parcelling delegates
 * entirely to the base class, and JSON conversion covers only the five common keys.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80083: repeat the last broadcast.
 */
@FromJson
@ToJson
public class ReqRepeatBroadcastModel extends ProtocolBaseModel {
    /**
     * CREATOR is the static field Android requires to recreate this Parcelable and its arrays.
     */
    public static final Parcelable.Creator<ReqRepeatBroadcastModel> CREATOR = new Parcelable.Creator<ReqRepeatBroadcastModel>() {
        @Override
        public ReqRepeatBroadcastModel createFromParcel(Parcel in) {
            return new ReqRepeatBroadcastModel(in);
        }

        @Override
        public ReqRepeatBroadcastModel[] newArray(int size) {
            return new ReqRepeatBroadcastModel[size];
        }
    };

    public ReqRepeatBroadcastModel() {
        setProtocolID(80083);
    }

    /**
     * Reads only base data and leaves the protocol id to whatever the base restores.
     */
    protected ReqRepeatBroadcastModel(Parcel in) {
        super(in);
    }

    /**
     * Returns 0 because there are no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
