/*
 * Request model with protocol id 80129 that adds no fields of its own, so all it carries comes
 * from the base model. Its Parcel constructor and writeToParcel only pass through to the base
 * class, which keeps the parcel layout identical to the base layout.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80129: configured storage paths.
 */
@FromJson
@ToJson
public class ReqPathConfigInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqPathConfigInfoModel> CREATOR = new Parcelable.Creator<ReqPathConfigInfoModel>() {
        @Override
        public ReqPathConfigInfoModel createFromParcel(Parcel in) {
            return new ReqPathConfigInfoModel(in);
        }

        @Override
        public ReqPathConfigInfoModel[] newArray(int size) {
            return new ReqPathConfigInfoModel[size];
        }
    };

    /**
     * The protocol id is set only here, not in the Parcel constructor.
     */
    public ReqPathConfigInfoModel() {
        setProtocolID(80129);
    }

    protected ReqPathConfigInfoModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing follows the base fields, so a field added later must be written here and read in the
     * Parcel constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
