/*
 * Carries the single road-name string of protocol 80057 as an Android Parcelable. The value is
 * written after the base fields and read back, in the same order, through CREATOR and the Parcel
 * constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RspCurrentRoadNameDispatchModel extends ProtocolBaseModel {
    public static final Creator<RspCurrentRoadNameDispatchModel> CREATOR = new Creator<RspCurrentRoadNameDispatchModel>() {

        @Override
        public RspCurrentRoadNameDispatchModel createFromParcel(Parcel source) {
            return new RspCurrentRoadNameDispatchModel(source);
        }

        @Override
        public RspCurrentRoadNameDispatchModel[] newArray(int size) {
            return new RspCurrentRoadNameDispatchModel[size];
        }

    };
    // "当前道路名"
    private String curRoadName;

    /**
     * Leaves curRoadName null; the parser starts from this state.
     */
    public RspCurrentRoadNameDispatchModel() {
        setProtocolID(80057);
    }

    /**
     * super(in) must run first because writeToParcel puts the base fields ahead of the name.
     */
    protected RspCurrentRoadNameDispatchModel(Parcel in) {
        super(in);
        curRoadName = in.readString();
    }

    /**
     * Assigns the name before setting the ID. A null name is stored as given and survives
     * parceling as null.
     */
    public RspCurrentRoadNameDispatchModel(String curRoadName) {
        this.curRoadName = curRoadName;
        setProtocolID(80057);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurRoadName() {
        return curRoadName;
    }

    public void setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
    }

    /**
     * A null name prints as "curRoadName: null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("curRoadName").append(": ").append(curRoadName).append("\n");
        return sb.toString();
    }

    /**
     * Must match the Parcel constructor: the base fields first, then the one string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(curRoadName);
    }
}
