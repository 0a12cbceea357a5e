/*
 * Carries one int, operationType, for an update roll-back request beside the shared protocol
 * fields. It parcels and maps to JSON through the JsonLube parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80131: roll back an update.
 */
@FromJson
@ToJson
public class ReqAutoUpdateRollBackModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqAutoUpdateRollBackModel> CREATOR = new Parcelable.Creator<ReqAutoUpdateRollBackModel>() {
        @Override
        public ReqAutoUpdateRollBackModel createFromParcel(Parcel in) {
            return new ReqAutoUpdateRollBackModel(in);
        }

        @Override
        public ReqAutoUpdateRollBackModel[] newArray(int size) {
            return new ReqAutoUpdateRollBackModel[size];
        }
    };

    /**
     * Stored as given with no range check, and 0 until set.
     */
    private int operationType;

    public ReqAutoUpdateRollBackModel() {
        setProtocolID(80131);
    }

    /**
     * Reads the base fields through super first, then operationType, mirroring writeToParcel. The
     * protocol ID is not stamped here the way the no-arg constructor does.
     */
    protected ReqAutoUpdateRollBackModel(Parcel in) {
        super(in);
        operationType = in.readInt();
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operationType);
    }
}
