/*
 * Wraps the request to switch between main and side road, holding one int type on top of the base
 * protocol model; the no-arg constructor sets protocol ID 80107 and the Parcel pair carries type
 * after the base fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80107: switch between the main and the side road.
 */
@FromJson
@ToJson
public class ReqSwitchMainAndAuxiliaryRoadModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSwitchMainAndAuxiliaryRoadModel> CREATOR = new Parcelable.Creator<ReqSwitchMainAndAuxiliaryRoadModel>() {
        @Override
        public ReqSwitchMainAndAuxiliaryRoadModel createFromParcel(Parcel in) {
            return new ReqSwitchMainAndAuxiliaryRoadModel(in);
        }

        @Override
        public ReqSwitchMainAndAuxiliaryRoadModel[] newArray(int size) {
            return new ReqSwitchMainAndAuxiliaryRoadModel[size];
        }
    };

    /**
     * Stored as given; nothing here limits it to particular values.
     */
    private int type;

    public ReqSwitchMainAndAuxiliaryRoadModel() {
        setProtocolID(80107);
    }

    /**
     * Skips the no-arg constructor, so setProtocolID is not called here; any protocol ID the
     * object holds comes through super(in).
     */
    protected ReqSwitchMainAndAuxiliaryRoadModel(Parcel in) {
        super(in);
        type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
    }
}
