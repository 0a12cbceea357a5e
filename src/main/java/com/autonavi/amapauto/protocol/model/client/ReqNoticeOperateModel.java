/*
 * Request model with protocol id 80081 that holds two int codes, option and type. Callers set them
 * through the two-argument constructor or the setters. Both are parcelled after the base fields
 * and mapped to JSON by the matching parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80081: operate a notice.
 */
@FromJson
@ToJson
public class ReqNoticeOperateModel extends ProtocolBaseModel {
    /**
     * CREATOR lets Android rebuild this model, or an array of it, from a Parcel.
     */
    public static final Parcelable.Creator<ReqNoticeOperateModel> CREATOR = new Parcelable.Creator<ReqNoticeOperateModel>() {
        @Override
        public ReqNoticeOperateModel createFromParcel(Parcel in) {
            return new ReqNoticeOperateModel(in);
        }

        @Override
        public ReqNoticeOperateModel[] newArray(int size) {
            return new ReqNoticeOperateModel[size];
        }
    };

    private int option;
    private int type;

    public ReqNoticeOperateModel() {
        setProtocolID(80081);
    }

    /**
     * Calls this() first so the protocol id is set before option and type are stored.
     */
    public ReqNoticeOperateModel(int option, int type) {
        this();
        this.option = option;
        this.type = type;
    }

    /**
     * Reads option and then type, matching the write order in writeToParcel; reversing either side
     * would swap the two codes.
     */
    protected ReqNoticeOperateModel(Parcel in) {
        super(in);
        option = in.readInt();
        type = in.readInt();
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be appended both here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(option);
        dest.writeInt(type);
    }
}
