/*
 * Holds the operationType of the request that shows or hides the commute tip, under protocol ID
 * 80059 set by the no-arg constructor. It crosses process boundaries as a Parcelable, base fields
 * first and operationType last. It converts to and from JSON through its paired parser and
 * serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80059: show or hide the commute tip.
 */
@FromJson
@ToJson
public class ReqControlCommuteTipShowOrNotModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqControlCommuteTipShowOrNotModel> CREATOR = new Parcelable.Creator<ReqControlCommuteTipShowOrNotModel>() {
        @Override
        public ReqControlCommuteTipShowOrNotModel createFromParcel(Parcel in) {
            return new ReqControlCommuteTipShowOrNotModel(in);
        }

        @Override
        public ReqControlCommuteTipShowOrNotModel[] newArray(int size) {
            return new ReqControlCommuteTipShowOrNotModel[size];
        }
    };

    /**
     * A plain int with no range check here; it is 0 until set, parsed or read from a parcel.
     */
    private int operationType;

    public ReqControlCommuteTipShowOrNotModel() {
        setProtocolID(80059);
    }

    protected ReqControlCommuteTipShowOrNotModel(Parcel in) {
        super(in);
        // Must be read right after super(in), in the slot writeToParcel fills after
        // super.writeToParcel.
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
