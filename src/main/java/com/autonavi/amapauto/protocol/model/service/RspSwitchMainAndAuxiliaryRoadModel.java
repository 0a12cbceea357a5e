/*
 * A protocol model with ID 80107 that adds no fields of its own, so its Parcel and JSON forms hold
 * only what the base class carries. It still supplies its own CREATOR and Parcel constructor, so
 * Android rebuilds this exact type rather than the base type.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Answer 80107: main/side road switch.
 */
@FromJson
@ToJson
public class RspSwitchMainAndAuxiliaryRoadModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspSwitchMainAndAuxiliaryRoadModel> CREATOR = new Parcelable.Creator<RspSwitchMainAndAuxiliaryRoadModel>() {
        @Override
        public RspSwitchMainAndAuxiliaryRoadModel createFromParcel(Parcel in) {
            return new RspSwitchMainAndAuxiliaryRoadModel(in);
        }

        @Override
        public RspSwitchMainAndAuxiliaryRoadModel[] newArray(int size) {
            return new RspSwitchMainAndAuxiliaryRoadModel[size];
        }
    };

    public RspSwitchMainAndAuxiliaryRoadModel() {
        setProtocolID(80107);
    }

    protected RspSwitchMainAndAuxiliaryRoadModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only super's fields, matching the Parcel constructor, which reads only super's
        // fields.
        super.writeToParcel(dest, flags);
    }
}
