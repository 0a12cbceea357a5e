/*
 * Holds a single ignition flag, accState, beside the shared protocol fields. It moves across
 * processes as a Parcelable or through the JsonLube parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80088: ignition state.
 */
@FromJson
@ToJson
public class ReqAccONNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqAccONNotifyModel> CREATOR = new Parcelable.Creator<ReqAccONNotifyModel>() {
        @Override
        public ReqAccONNotifyModel createFromParcel(Parcel in) {
            return new ReqAccONNotifyModel(in);
        }

        @Override
        public ReqAccONNotifyModel[] newArray(int size) {
            return new ReqAccONNotifyModel[size];
        }
    };

    private boolean accState;

    public ReqAccONNotifyModel() {
        setProtocolID(80088);
    }

    protected ReqAccONNotifyModel(Parcel in) {
        super(in);
        // Booleans travel as one byte, and any non-zero byte reads as true, matching the 1/0 that
        // writeToParcel writes. This read must stay after super(in).
        accState = in.readByte() != 0;
    }

    public boolean getAccState() {
        return accState;
    }

    public void setAccState(boolean accState) {
        this.accState = accState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Encodes true as 1 and false as 0.
        dest.writeByte((byte) (accState ? 1 : 0));
    }
}
