/*
 * Represents the commuting-state request, which adds no fields of its own. The no-arg constructor
 * stamps protocol ID 80128, and the parcel and JSON handling cover only the base-class fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80128: commuting state.
 */
@FromJson
@ToJson
public class ReqCommutingStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqCommutingStatusModel> CREATOR = new Parcelable.Creator<ReqCommutingStatusModel>() {
        @Override
        public ReqCommutingStatusModel createFromParcel(Parcel in) {
            return new ReqCommutingStatusModel(in);
        }

        @Override
        public ReqCommutingStatusModel[] newArray(int size) {
            return new ReqCommutingStatusModel[size];
        }
    };

    public ReqCommutingStatusModel() {
        setProtocolID(80128);
    }

    /**
     * Only the base fields are read, so this must stay in step with writeToParcel, which also
     * writes nothing beyond super.
     */
    protected ReqCommutingStatusModel(Parcel in) {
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
