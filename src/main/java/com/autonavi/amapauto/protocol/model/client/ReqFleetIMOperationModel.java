/*
 * Carries request 80051 with one int, operationType, on top of the ProtocolBaseModel fields, and
 * parcels it between processes. The no-argument constructor fixes the protocol ID. writeToParcel
 * appends operationType after the base fields, and the Parcel constructor, used by CREATOR, reads
 * them back in that same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80051: group travel chat operation.
 */
@FromJson
@ToJson
public class ReqFleetIMOperationModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqFleetIMOperationModel> CREATOR = new Parcelable.Creator<ReqFleetIMOperationModel>() {
        @Override
        public ReqFleetIMOperationModel createFromParcel(Parcel in) {
            return new ReqFleetIMOperationModel(in);
        }

        @Override
        public ReqFleetIMOperationModel[] newArray(int size) {
            return new ReqFleetIMOperationModel[size];
        }
    };

    /**
     * 0 until set, and the parser keeps that 0 when the operationType key is missing or can't be
     * read as an int.
     */
    private int operationType;

    public ReqFleetIMOperationModel() {
        setProtocolID(80051);
    }

    /**
     * Reads must mirror writeToParcel: base fields first, then the single int.
     */
    protected ReqFleetIMOperationModel(Parcel in) {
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
