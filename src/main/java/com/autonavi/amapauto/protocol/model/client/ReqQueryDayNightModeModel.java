/*
 * Request model with protocol id 80025 that has no payload beyond the base fields. The Parcel
 * constructor and writeToParcel only delegate to the base class, and the matching JSON parser and
 * serializer handle only the common keys.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80025: day/night mode.
 */
@FromJson
@ToJson
public class ReqQueryDayNightModeModel extends ProtocolBaseModel {
    /**
     * CREATOR is the hook Android's Parcel code uses to recreate this request on the receiving
     * side.
     */
    public static final Parcelable.Creator<ReqQueryDayNightModeModel> CREATOR = new Parcelable.Creator<ReqQueryDayNightModeModel>() {
        @Override
        public ReqQueryDayNightModeModel createFromParcel(Parcel in) {
            return new ReqQueryDayNightModeModel(in);
        }

        @Override
        public ReqQueryDayNightModeModel[] newArray(int size) {
            return new ReqQueryDayNightModeModel[size];
        }
    };

    public ReqQueryDayNightModeModel() {
        setProtocolID(80025);
    }

    /**
     * Reads only base data; the protocol id is not set in this constructor.
     */
    protected ReqQueryDayNightModeModel(Parcel in) {
        super(in);
    }

    /**
     * Returns 0 because the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
