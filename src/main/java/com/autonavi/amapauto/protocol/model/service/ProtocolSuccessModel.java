/*
 * Message model for a success reply that has no payload of its own, only the base protocol fields.
 * Its request-copying constructor fills protocol ID, callback ID, package name, client package
 * name and time stamp from the request so the reply can be matched to it. The no-argument
 * constructor sets none of these. The Parcel and JSON forms hold only the base fields.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Success reply to a client request that carries no data: the request's protocol ID, callback ID, package and time stamp.
 */
@FromJson
@ToJson
public class ProtocolSuccessModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ProtocolSuccessModel> CREATOR = new Parcelable.Creator<ProtocolSuccessModel>() {
        @Override
        public ProtocolSuccessModel createFromParcel(Parcel in) {
            return new ProtocolSuccessModel(in);
        }

        @Override
        public ProtocolSuccessModel[] newArray(int size) {
            return new ProtocolSuccessModel[size];
        }
    };

    public ProtocolSuccessModel() {
    }

    protected ProtocolSuccessModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There are no own fields, so the parcel holds exactly what the base class writes,
        // matching the Parcel constructor.
        super.writeToParcel(dest, flags);
    }

    public ProtocolSuccessModel(ProtocolBaseModel request) {
        // A null request gives an empty reply with base defaults instead of an exception; var1 is
        // never copied from the request.
        if (request != null) {
            setProtocolID(request.getProtocolID());
            setCallbackId(request.getCallbackId());
            setPackageName(request.getPackageName());
            setClientPackageName(request.getClientPackageName());
            setTimeStamp(request.getTimeStamp());
        }
    }
}
