/*
 * Payload-free request model holding only the base protocol fields; the no-argument constructor
 * stamps protocol ID 80021. Its Parcelable form contains exactly the base fields, and it goes to
 * and from JSON through its generated parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80021 to a client: camera ID for AR navigation.
 */
@FromJson
@ToJson
public class ReqArCameraIdModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqArCameraIdModel> CREATOR = new Parcelable.Creator<ReqArCameraIdModel>() {
        @Override
        public ReqArCameraIdModel createFromParcel(Parcel in) {
            return new ReqArCameraIdModel(in);
        }

        @Override
        public ReqArCameraIdModel[] newArray(int size) {
            return new ReqArCameraIdModel[size];
        }
    };

    /**
     * The parser builds through this constructor, so parsed instances also carry 80021 even though
     * the JSON omits the ID.
     */
    public ReqArCameraIdModel() {
        setProtocolID(80021);
    }

    /**
     * Reads only the base fields, in step with writeToParcel, which adds nothing of its own.
     */
    protected ReqArCameraIdModel(Parcel in) {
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
