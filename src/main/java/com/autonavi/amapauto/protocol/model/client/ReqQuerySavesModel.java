/*
 * Request model with protocol id 80072 that has no fields beyond the base ones. Parcelling and
 * JSON conversion therefore handle only the base data and the five common keys.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80072: saved places.
 */
@FromJson
@ToJson
public class ReqQuerySavesModel extends ProtocolBaseModel {
    /**
     * Static CREATOR that Android's Parcel code calls to rebuild this request.
     */
    public static final Parcelable.Creator<ReqQuerySavesModel> CREATOR = new Parcelable.Creator<ReqQuerySavesModel>() {
        @Override
        public ReqQuerySavesModel createFromParcel(Parcel in) {
            return new ReqQuerySavesModel(in);
        }

        @Override
        public ReqQuerySavesModel[] newArray(int size) {
            return new ReqQuerySavesModel[size];
        }
    };

    public ReqQuerySavesModel() {
        setProtocolID(80072);
    }

    /**
     * This constructor does not set the protocol id; it reads only base data.
     */
    protected ReqQuerySavesModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is appended after the base data; a field added later must be read back at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
