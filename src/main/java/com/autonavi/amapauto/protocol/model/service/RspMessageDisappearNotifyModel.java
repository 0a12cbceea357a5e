/*
 * Holds one int, messageType, for protocol ID 80116 and carries it through Parcels and JSON. The
 * no-argument constructor stamps the ID; the Parcel constructor relies on super(in). The base
 * fields are parcelled before messageType, and both sides must keep that order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80116: a message card disappeared.
 */
@FromJson
@ToJson
public class RspMessageDisappearNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspMessageDisappearNotifyModel> CREATOR = new Parcelable.Creator<RspMessageDisappearNotifyModel>() {
        @Override
        public RspMessageDisappearNotifyModel createFromParcel(Parcel in) {
            return new RspMessageDisappearNotifyModel(in);
        }

        @Override
        public RspMessageDisappearNotifyModel[] newArray(int size) {
            return new RspMessageDisappearNotifyModel[size];
        }
    };

    /**
     * Defaults to 0 until set, parsed or unparcelled.
     */
    private int messageType;

    public RspMessageDisappearNotifyModel() {
        setProtocolID(80116);
    }

    /**
     * Only one int follows the base fields, so a mismatch in the base class's own read and write
     * order would corrupt messageType too.
     */
    protected RspMessageDisappearNotifyModel(Parcel in) {
        super(in);
        messageType = in.readInt();
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(messageType);
    }
}
