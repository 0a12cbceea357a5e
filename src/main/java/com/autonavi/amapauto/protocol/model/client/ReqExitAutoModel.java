/*
 * Models the exit request, which has no fields beyond the base class. The no-arg constructor sets
 * protocol ID 80045, and both the parcel and JSON forms hold only base fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80045: exit the app.
 */
@FromJson
@ToJson
public class ReqExitAutoModel extends ProtocolBaseModel {
    /**
     * Android needs this to recreate the type from a parcel; createFromParcel forwards to the
     * protected constructor.
     */
    public static final Parcelable.Creator<ReqExitAutoModel> CREATOR = new Parcelable.Creator<ReqExitAutoModel>() {
        @Override
        public ReqExitAutoModel createFromParcel(Parcel in) {
            return new ReqExitAutoModel(in);
        }

        @Override
        public ReqExitAutoModel[] newArray(int size) {
            return new ReqExitAutoModel[size];
        }
    };

    public ReqExitAutoModel() {
        setProtocolID(80045);
    }

    protected ReqExitAutoModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
