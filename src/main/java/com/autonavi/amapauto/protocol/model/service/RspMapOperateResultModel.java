/*
 * Holds the result of an operation for protocol ID 80095: an int operateType and two flags,
 * isSuccess and isCanZoom. The no-argument constructor stamps the ID. Parcels carry the base
 * fields, then operateType as an int and each flag as one byte, and the Parcel constructor reads
 * them back in that order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80095: outcome of a map operation.
 */
@FromJson
@ToJson
public class RspMapOperateResultModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspMapOperateResultModel> CREATOR = new Parcelable.Creator<RspMapOperateResultModel>() {
        @Override
        public RspMapOperateResultModel createFromParcel(Parcel in) {
            return new RspMapOperateResultModel(in);
        }

        @Override
        public RspMapOperateResultModel[] newArray(int size) {
            return new RspMapOperateResultModel[size];
        }
    };

    private int operateType;
    private boolean isSuccess;
    private boolean isCanZoom;

    public RspMapOperateResultModel() {
        setProtocolID(80095);
    }

    protected RspMapOperateResultModel(Parcel in) {
        super(in);
        operateType = in.readInt();
        // Any nonzero byte reads as true, so the 1 or 0 written below round-trips, and the two
        // flags must be read in the same order they are written.
        isSuccess = in.readByte() != 0;
        isCanZoom = in.readByte() != 0;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean getIsCanZoom() {
        return isCanZoom;
    }

    public void setIsCanZoom(boolean isCanZoom) {
        this.isCanZoom = isCanZoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operateType);
        // Booleans go out as one byte each: isSuccess true and isCanZoom false become bytes 1 then
        // 0.
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeByte((byte) (isCanZoom ? 1 : 0));
    }
}
