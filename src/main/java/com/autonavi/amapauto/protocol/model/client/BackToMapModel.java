/*
 * Adds one int, backType, after the base fields. The parcel reader and writer must handle it at
 * the same place, right after super.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30001: return to the map screen.
 */
@FromJson
@ToJson
public class BackToMapModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<BackToMapModel> CREATOR = new Parcelable.Creator<BackToMapModel>() {
        @Override
        public BackToMapModel createFromParcel(Parcel in) {
            return new BackToMapModel(in);
        }

        @Override
        public BackToMapModel[] newArray(int size) {
            return new BackToMapModel[size];
        }
    };

    private int backType;

    public BackToMapModel() {
        // Set only here and through this(); a model built from a parcel keeps the id it was
        // written with.
        setProtocolID(30001);
    }

    public BackToMapModel(int backType) {
        // this() runs first, so the protocol id is set before backType.
        this();
        this.backType = backType;
    }

    /**
     * Reads in the same order writeToParcel writes: the base part, then backType.
     */
    protected BackToMapModel(Parcel in) {
        super(in);
        backType = in.readInt();
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(backType);
    }
}
