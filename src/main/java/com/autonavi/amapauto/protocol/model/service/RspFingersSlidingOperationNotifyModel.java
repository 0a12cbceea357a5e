/*
 * Holds two ints, fingerCounts and operaType, for protocol ID 80103 and carries them through
 * Parcels and JSON. The no-argument constructor stamps the ID. writeToParcel writes the base-class
 * fields, then fingerCounts, then operaType, and the Parcel constructor reads them back in that
 * exact order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80103: finger sliding on the map.
 */
@FromJson
@ToJson
public class RspFingersSlidingOperationNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspFingersSlidingOperationNotifyModel> CREATOR = new Parcelable.Creator<RspFingersSlidingOperationNotifyModel>() {
        @Override
        public RspFingersSlidingOperationNotifyModel createFromParcel(Parcel in) {
            return new RspFingersSlidingOperationNotifyModel(in);
        }

        @Override
        public RspFingersSlidingOperationNotifyModel[] newArray(int size) {
            return new RspFingersSlidingOperationNotifyModel[size];
        }
    };

    /**
     * Both fields default to 0 until set, parsed or unparcelled.
     */
    private int fingerCounts;
    private int operaType;

    public RspFingersSlidingOperationNotifyModel() {
        setProtocolID(80103);
    }

    /**
     * Both fields are ints, so a swapped read order would not fail: writing fingerCounts 2 and
     * operaType 5 would silently come back as 5 and 2.
     */
    protected RspFingersSlidingOperationNotifyModel(Parcel in) {
        super(in);
        fingerCounts = in.readInt();
        operaType = in.readInt();
    }

    public int getFingerCounts() {
        return fingerCounts;
    }

    public void setFingerCounts(int fingerCounts) {
        this.fingerCounts = fingerCounts;
    }

    public int getOperaType() {
        return operaType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(fingerCounts);
        dest.writeInt(operaType);
    }
}
