/*
 * Holds two ints for a charging notification, chargeState and chargeType, beside the shared
 * protocol fields. The no-arg constructor stamps protocol ID 80037. The Parcel constructor and
 * writeToParcel handle the two ints in the same order. The JsonLube parser and serializer use the
 * same key names.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80037: charging state.
 */
@FromJson
@ToJson
public class ReqCarChargeStateNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqCarChargeStateNotifyModel> CREATOR = new Parcelable.Creator<ReqCarChargeStateNotifyModel>() {
        @Override
        public ReqCarChargeStateNotifyModel createFromParcel(Parcel in) {
            return new ReqCarChargeStateNotifyModel(in);
        }

        @Override
        public ReqCarChargeStateNotifyModel[] newArray(int size) {
            return new ReqCarChargeStateNotifyModel[size];
        }
    };

    /**
     * Both ints are stored without range checks and default to 0.
     */
    private int chargeState;
    private int chargeType;

    public ReqCarChargeStateNotifyModel() {
        setProtocolID(80037);
    }

    protected ReqCarChargeStateNotifyModel(Parcel in) {
        super(in);
        // chargeState must be read before chargeType, as they were written. Swapping the reads
        // would exchange the two values without any error.
        chargeState = in.readInt();
        chargeType = in.readInt();
    }

    public int getChargeState() {
        return chargeState;
    }

    public void setChargeState(int chargeState) {
        this.chargeState = chargeState;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(chargeState);
        dest.writeInt(chargeType);
    }
}
