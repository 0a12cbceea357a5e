/*
 * Holds a map-state answer for protocol ID 80008 as two ints, stateType and stateValue, and
 * carries it through Parcels and JSON. The no-argument constructor stamps the ID; the Parcel
 * constructor relies on super(in). Parcels hold the base fields, then stateType, then stateValue.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Answer 80008: a map state.
 */
@FromJson
@ToJson
public class RspMapStateInfoQueryModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspMapStateInfoQueryModel> CREATOR = new Parcelable.Creator<RspMapStateInfoQueryModel>() {
        @Override
        public RspMapStateInfoQueryModel createFromParcel(Parcel in) {
            return new RspMapStateInfoQueryModel(in);
        }

        @Override
        public RspMapStateInfoQueryModel[] newArray(int size) {
            return new RspMapStateInfoQueryModel[size];
        }
    };

    /**
     * Both default to 0 until set.
     */
    private int stateType;
    private int stateValue;

    public RspMapStateInfoQueryModel() {
        setProtocolID(80008);
    }

    /**
     * Read order must mirror writeToParcel: with both fields ints, swapping the reads would turn
     * stateType 3, stateValue 1 into stateType 1, stateValue 3 without any error.
     */
    protected RspMapStateInfoQueryModel(Parcel in) {
        super(in);
        stateType = in.readInt();
        stateValue = in.readInt();
    }

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public int getStateValue() {
        return stateValue;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(stateType);
        dest.writeInt(stateValue);
    }
}
