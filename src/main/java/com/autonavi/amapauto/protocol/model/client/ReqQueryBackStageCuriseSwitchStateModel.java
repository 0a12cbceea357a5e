/*
 * Request model with protocol id 80114 that carries one int, settingType, alongside the base
 * fields. It is parcelled by appending that int after the base data and mapped to JSON by the
 * matching parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80114: background cruise setting.
 */
@FromJson
@ToJson
public class ReqQueryBackStageCuriseSwitchStateModel extends ProtocolBaseModel {
    /**
     * Static CREATOR required by Android to unmarshal this Parcelable and build arrays of it.
     */
    public static final Parcelable.Creator<ReqQueryBackStageCuriseSwitchStateModel> CREATOR = new Parcelable.Creator<ReqQueryBackStageCuriseSwitchStateModel>() {
        @Override
        public ReqQueryBackStageCuriseSwitchStateModel createFromParcel(Parcel in) {
            return new ReqQueryBackStageCuriseSwitchStateModel(in);
        }

        @Override
        public ReqQueryBackStageCuriseSwitchStateModel[] newArray(int size) {
            return new ReqQueryBackStageCuriseSwitchStateModel[size];
        }
    };

    private int settingType;

    public ReqQueryBackStageCuriseSwitchStateModel() {
        setProtocolID(80114);
    }

    /**
     * super(in) must run first because the base fields come first in the parcel; settingType is
     * the int written last.
     */
    protected ReqQueryBackStageCuriseSwitchStateModel(Parcel in) {
        super(in);
        settingType = in.readInt();
    }

    public int getSettingType() {
        return settingType;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base data is written before settingType to match the read order above.
        super.writeToParcel(dest, flags);
        dest.writeInt(settingType);
    }
}
