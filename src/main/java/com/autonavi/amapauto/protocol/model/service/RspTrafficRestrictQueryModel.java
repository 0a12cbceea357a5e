/*
 * Answer 80097 carrying driving restriction data as one string on top of the base protocol fields.
 * It can be sent over a Parcel or as JSON through its JsonLube parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Answer 80097: driving restrictions.
 */
@FromJson
@ToJson
public class RspTrafficRestrictQueryModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspTrafficRestrictQueryModel> CREATOR = new Parcelable.Creator<RspTrafficRestrictQueryModel>() {
        @Override
        public RspTrafficRestrictQueryModel createFromParcel(Parcel in) {
            return new RspTrafficRestrictQueryModel(in);
        }

        @Override
        public RspTrafficRestrictQueryModel[] newArray(int size) {
            return new RspTrafficRestrictQueryModel[size];
        }
    };

    /**
     * Kept as an opaque string that may be null; nothing here parses its content.
     */
    private String trafficRestrictInfoResult;

    /**
     * Sets protocol ID 80097. The Parcel constructor does not call this one.
     */
    public RspTrafficRestrictQueryModel() {
        setProtocolID(80097);
    }

    /**
     * Reads the base fields first, then the single string, matching writeToParcel. readString
     * returns null wherever null was written.
     */
    protected RspTrafficRestrictQueryModel(Parcel in) {
        super(in);
        trafficRestrictInfoResult = in.readString();
    }

    public String getTrafficRestrictInfoResult() {
        return trafficRestrictInfoResult;
    }

    public void setTrafficRestrictInfoResult(String trafficRestrictInfoResult) {
        this.trafficRestrictInfoResult = trafficRestrictInfoResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trafficRestrictInfoResult);
    }
}
