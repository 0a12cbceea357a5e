/*
 * Carries the name and address of a position as a protocol answer, passed between processes as a
 * Parcelable and, through its generated parser and serializer, as JSON.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Answer: name and address of the current position.
 */
@FromJson
@ToJson
public class MyLocationInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<MyLocationInfoModel> CREATOR = new Parcelable.Creator<MyLocationInfoModel>() {
        @Override
        public MyLocationInfoModel createFromParcel(Parcel in) {
            return new MyLocationInfoModel(in);
        }

        @Override
        public MyLocationInfoModel[] newArray(int size) {
            return new MyLocationInfoModel[size];
        }
    };

    private String address;
    private String name;

    /**
     * Unlike the other models' constructors here, this one sets no protocol ID, so the value is
     * whatever the base class gives.
     */
    public MyLocationInfoModel() {
    }

    protected MyLocationInfoModel(Parcel in) {
        super(in);
        address = in.readString();
        name = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // address is written before name and must be read back in that order; either may be null
        // and comes back null.
        dest.writeString(address);
        dest.writeString(name);
    }
}
