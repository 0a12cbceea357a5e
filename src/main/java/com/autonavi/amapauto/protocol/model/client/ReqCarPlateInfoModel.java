/*
 * Holds the licence plate text beside the shared protocol fields. It moves across processes as a
 * Parcelable or through the JsonLube parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80104: licence plate.
 */
@FromJson
@ToJson
public class ReqCarPlateInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqCarPlateInfoModel> CREATOR = new Parcelable.Creator<ReqCarPlateInfoModel>() {
        @Override
        public ReqCarPlateInfoModel createFromParcel(Parcel in) {
            return new ReqCarPlateInfoModel(in);
        }

        @Override
        public ReqCarPlateInfoModel[] newArray(int size) {
            return new ReqCarPlateInfoModel[size];
        }
    };

    /**
     * May be null: Parcel's writeString and readString carry a null through, but the JSON
     * serializer drops the key when the value is null.
     */
    private String carPlateNumber;

    public ReqCarPlateInfoModel() {
        setProtocolID(80104);
    }

    protected ReqCarPlateInfoModel(Parcel in) {
        super(in);
        // Read after the base fields through super, in the order writeToParcel writes them.
        carPlateNumber = in.readString();
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(carPlateNumber);
    }
}
