/*
 * Holds the estiDataConsump string for protocol ID 80049 and moves it through Parcels and JSON. A
 * new instance gets its ID from the no-argument constructor, while an unparcelled one gets
 * whatever the base-class fields restore. Base-class fields are written and read before
 * estiDataConsump.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80049: estimated data consumption.
 */
@FromJson
@ToJson
public class RspDataConsumptionInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspDataConsumptionInfoModel> CREATOR = new Parcelable.Creator<RspDataConsumptionInfoModel>() {
        @Override
        public RspDataConsumptionInfoModel createFromParcel(Parcel in) {
            return new RspDataConsumptionInfoModel(in);
        }

        @Override
        public RspDataConsumptionInfoModel[] newArray(int size) {
            return new RspDataConsumptionInfoModel[size];
        }
    };

    private String estiDataConsump;

    public RspDataConsumptionInfoModel() {
        setProtocolID(80049);
    }

    /**
     * setProtocolID is not called here, so the ID comes only from super(in); a null string written
     * by writeToParcel comes back as null.
     */
    protected RspDataConsumptionInfoModel(Parcel in) {
        super(in);
        estiDataConsump = in.readString();
    }

    public String getEstiDataConsump() {
        return estiDataConsump;
    }

    public void setEstiDataConsump(String estiDataConsump) {
        this.estiDataConsump = estiDataConsump;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(estiDataConsump);
    }
}
