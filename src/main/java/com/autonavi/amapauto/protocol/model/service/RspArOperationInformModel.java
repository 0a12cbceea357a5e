/*
 * Holds one string, type, for protocol ID 80120 and carries it through Android Parcels and, by the
 * FromJson and ToJson annotations, JSON. The no-argument constructor stamps the ID. The Parcel
 * constructor and writeToParcel must handle the base-class fields first and type second, in the
 * same order, or the stream is misread.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80120: an AR operation of the given type happened.
 */
@FromJson
@ToJson
public class RspArOperationInformModel extends ProtocolBaseModel {
    /**
     * Unparcels through the protected constructor; newArray gives an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<RspArOperationInformModel> CREATOR = new Parcelable.Creator<RspArOperationInformModel>() {
        @Override
        public RspArOperationInformModel createFromParcel(Parcel in) {
            return new RspArOperationInformModel(in);
        }

        @Override
        public RspArOperationInformModel[] newArray(int size) {
            return new RspArOperationInformModel[size];
        }
    };

    private String type;

    public RspArOperationInformModel() {
        setProtocolID(80120);
    }

    protected RspArOperationInformModel(Parcel in) {
        super(in);
        type = in.readString();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type);
    }
}
