/*
 * Message model with protocol ID 30437 that carries one integer AR state. It travels as a
 * Parcelable or as JSON through its parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification: AR navigation state.
 */
@FromJson
@ToJson
public class ArStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ArStatusModel> CREATOR = new Parcelable.Creator<ArStatusModel>() {
        @Override
        public ArStatusModel createFromParcel(Parcel in) {
            return new ArStatusModel(in);
        }

        @Override
        public ArStatusModel[] newArray(int size) {
            return new ArStatusModel[size];
        }
    };

    private int arStatus;

    /**
     * Every instance made this way, including those the JSON parser creates, gets protocol ID
     * 30437.
     */
    public ArStatusModel() {
        setProtocolID(30437);
    }

    /**
     * Calls this() first so that the protocol ID is set before the state is stored.
     */
    public ArStatusModel(int arStatus) {
        this();
        this.arStatus = arStatus;
    }

    /**
     * Does not run the no-argument constructor, so setProtocolID is not called on this path; the
     * ID is whatever super(in) leaves in place.
     */
    protected ArStatusModel(Parcel in) {
        super(in);
        arStatus = in.readInt();
    }

    public int getArStatus() {
        return arStatus;
    }

    public void setArStatus(int arStatus) {
        this.arStatus = arStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(arStatus);
    }
}
