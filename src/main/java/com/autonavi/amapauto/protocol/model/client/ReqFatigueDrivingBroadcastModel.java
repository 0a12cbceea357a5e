/*
 * Carries notification 80073 with one int, actionType, alongside the ProtocolBaseModel fields, and
 * parcels it for transfer between processes. The default constructor sets the protocol ID. The
 * Parcel constructor, reached through CREATOR, reads the base fields and then actionType,
 * mirroring the order of writeToParcel.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80073: fatigue driving.
 */
@FromJson
@ToJson
public class ReqFatigueDrivingBroadcastModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqFatigueDrivingBroadcastModel> CREATOR = new Parcelable.Creator<ReqFatigueDrivingBroadcastModel>() {
        @Override
        public ReqFatigueDrivingBroadcastModel createFromParcel(Parcel in) {
            return new ReqFatigueDrivingBroadcastModel(in);
        }

        @Override
        public ReqFatigueDrivingBroadcastModel[] newArray(int size) {
            return new ReqFatigueDrivingBroadcastModel[size];
        }
    };

    /**
     * Starts at 0 with the no-argument constructor; that 0 is also the parser's fallback when
     * actionType is absent or not numeric.
     */
    private int actionType;

    public ReqFatigueDrivingBroadcastModel() {
        setProtocolID(80073);
    }

    /**
     * super must run first because the base fields come before actionType in the parcel.
     */
    protected ReqFatigueDrivingBroadcastModel(Parcel in) {
        super(in);
        actionType = in.readInt();
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(actionType);
    }
}
