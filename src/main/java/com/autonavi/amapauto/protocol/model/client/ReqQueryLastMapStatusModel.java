/*
 * Request model with protocol id 80026 that carries nothing beyond the base fields. Its parcel
 * form is the base form unchanged, and the matching JSON parser and serializer cover only the
 * common keys.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80026: last map state.
 */
@FromJson
@ToJson
public class ReqQueryLastMapStatusModel extends ProtocolBaseModel {
    /**
     * CREATOR lets Android turn a Parcel back into this model or allocate an array of it.
     */
    public static final Parcelable.Creator<ReqQueryLastMapStatusModel> CREATOR = new Parcelable.Creator<ReqQueryLastMapStatusModel>() {
        @Override
        public ReqQueryLastMapStatusModel createFromParcel(Parcel in) {
            return new ReqQueryLastMapStatusModel(in);
        }

        @Override
        public ReqQueryLastMapStatusModel[] newArray(int size) {
            return new ReqQueryLastMapStatusModel[size];
        }
    };

    /**
     * The protocol id is assigned only on this path; the parsers rely on it because the JSON
     * carries no id.
     */
    public ReqQueryLastMapStatusModel() {
        setProtocolID(80026);
    }

    protected ReqQueryLastMapStatusModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only base data is written, so the Parcel constructor likewise reads only base data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
