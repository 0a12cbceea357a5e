/*
 * Payload-free request model holding only the base protocol fields; the no-argument constructor
 * stamps protocol ID 80038. Its Parcelable form contains exactly the base fields, and it converts
 * to and from JSON through its generated parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80038 to a client: energy information.
 */
@FromJson
@ToJson
public class ReqCarEnergyInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqCarEnergyInfoModel> CREATOR = new Parcelable.Creator<ReqCarEnergyInfoModel>() {
        @Override
        public ReqCarEnergyInfoModel createFromParcel(Parcel in) {
            return new ReqCarEnergyInfoModel(in);
        }

        @Override
        public ReqCarEnergyInfoModel[] newArray(int size) {
            return new ReqCarEnergyInfoModel[size];
        }
    };

    public ReqCarEnergyInfoModel() {
        // The JSON parser builds through this constructor, so parsed instances carry 80038 even
        // though the JSON has no ID key.
        setProtocolID(80038);
    }

    /**
     * Reads only the base fields, matching writeToParcel, which adds nothing of its own.
     */
    protected ReqCarEnergyInfoModel(Parcel in) {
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
