/*
 * Carries a single integer fuel amount as a protocol message, passed between processes as a
 * Parcelable and as JSON through its generated parser and serializer. The Parcel constructor reads
 * the base fields via super and then the amount, mirroring writeToParcel.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification: fuel amount.
 */
@FromJson
@ToJson
public class DriveGasInfoModle extends ProtocolBaseModel {
    public static final Parcelable.Creator<DriveGasInfoModle> CREATOR = new Parcelable.Creator<DriveGasInfoModle>() {
        @Override
        public DriveGasInfoModle createFromParcel(Parcel in) {
            return new DriveGasInfoModle(in);
        }

        @Override
        public DriveGasInfoModle[] newArray(int size) {
            return new DriveGasInfoModle[size];
        }
    };

    private int gasAmount;

    /**
     * Fixes the protocol ID for this message; gasAmount stays 0 until set.
     */
    public DriveGasInfoModle() {
        setProtocolID(30412);
    }

    protected DriveGasInfoModle(Parcel in) {
        super(in);
        gasAmount = in.readInt();
    }

    public int getGasAmount() {
        return gasAmount;
    }

    public void setGasAmount(int gasAmount) {
        this.gasAmount = gasAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must come before gasAmount to match the read order in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(gasAmount);
    }
}
