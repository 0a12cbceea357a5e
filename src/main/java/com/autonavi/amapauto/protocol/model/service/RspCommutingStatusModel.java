/*
 * Carries the single boolean of protocol 80128 as an Android Parcelable, writing it after the base
 * fields and reading it back in the same order through CREATOR and the Parcel constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RspCommutingStatusModel extends ProtocolBaseModel {
    // 是否是通勤状态
    private boolean mCommutingStatus;

    public static final Creator<RspCommutingStatusModel> CREATOR = new Creator<RspCommutingStatusModel>() {

        @Override
        public RspCommutingStatusModel createFromParcel(Parcel source) {
            return new RspCommutingStatusModel(source);
        }

        @Override
        public RspCommutingStatusModel[] newArray(int size) {
            return new RspCommutingStatusModel[size];
        }

    };


    /**
     * The only public constructor. The flag starts false, which is also the value the parser keeps
     * when the key is missing.
     */
    public RspCommutingStatusModel() {
        setProtocolID(80128);
    }

    /**
     * The flag travels as one byte, and any non-zero byte reads as true, matching the 1 or 0 that
     * writeToParcel writes.
     */
    protected RspCommutingStatusModel(Parcel in) {
        super(in);
        mCommutingStatus = in.readByte() != 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getCommutingStatus() {
        return mCommutingStatus;
    }

    public void setCommutingStatus(boolean mCommutingStatus) {
        this.mCommutingStatus = mCommutingStatus;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label commutingStatus drops the field's m prefix so that it matches the JSON key.
        sb.append("commutingStatus").append(": ").append(mCommutingStatus).append("\n");
        return sb.toString();
    }

    /**
     * Must stay in step with the Parcel constructor: the base fields first, then exactly one byte.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte((byte) (mCommutingStatus ? 1 : 0));
    }
}
