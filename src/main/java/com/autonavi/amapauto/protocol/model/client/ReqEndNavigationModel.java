/*
 * Models the end-navigation request, which has no fields of its own. The no-arg constructor stamps
 * protocol ID 80078, and the parcel and JSON forms contain only base fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80078: end navigation.
 */
@FromJson
@ToJson
public class ReqEndNavigationModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqEndNavigationModel> CREATOR = new Parcelable.Creator<ReqEndNavigationModel>() {
        @Override
        public ReqEndNavigationModel createFromParcel(Parcel in) {
            return new ReqEndNavigationModel(in);
        }

        @Override
        public ReqEndNavigationModel[] newArray(int size) {
            return new ReqEndNavigationModel[size];
        }
    };

    public ReqEndNavigationModel() {
        setProtocolID(80078);
    }

    /**
     * Any field added to this class needs a matching read here, after super(in), in the order
     * writeToParcel writes it.
     */
    protected ReqEndNavigationModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
