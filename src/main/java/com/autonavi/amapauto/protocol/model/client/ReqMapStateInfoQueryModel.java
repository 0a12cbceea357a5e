/*
 * Carries request 80008 with one int, stateType, over the ProtocolBaseModel fields, and parcels it
 * between processes. The default constructor sets the protocol ID, while stateType keeps its field
 * initializer until set. writeToParcel and the Parcel constructor behind CREATOR move it after the
 * base fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80008: query a map state.
 */
@FromJson
@ToJson
public class ReqMapStateInfoQueryModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqMapStateInfoQueryModel> CREATOR = new Parcelable.Creator<ReqMapStateInfoQueryModel>() {
        @Override
        public ReqMapStateInfoQueryModel createFromParcel(Parcel in) {
            return new ReqMapStateInfoQueryModel(in);
        }

        @Override
        public ReqMapStateInfoQueryModel[] newArray(int size) {
            return new ReqMapStateInfoQueryModel[size];
        }
    };

    /**
     * -1 is the value before any setter or parser runs. The parser uses it as its fallback, so
     * JSON without stateType yields -1, not 0. The Parcel constructor overwrites it with whatever
     * was written.
     */
    private int stateType = -1;

    public ReqMapStateInfoQueryModel() {
        setProtocolID(80008);
    }

    protected ReqMapStateInfoQueryModel(Parcel in) {
        super(in);
        stateType = in.readInt();
    }

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(stateType);
    }
}
