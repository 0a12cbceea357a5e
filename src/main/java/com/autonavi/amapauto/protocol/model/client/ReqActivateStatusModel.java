/*
 * A request model with no fields of its own. It only stamps protocol ID 80067 and relies on the
 * base class for every parcelled and JSON value.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80067: activation state.
 */
@FromJson
@ToJson
public class ReqActivateStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqActivateStatusModel> CREATOR = new Parcelable.Creator<ReqActivateStatusModel>() {
        @Override
        public ReqActivateStatusModel createFromParcel(Parcel in) {
            return new ReqActivateStatusModel(in);
        }

        @Override
        public ReqActivateStatusModel[] newArray(int size) {
            return new ReqActivateStatusModel[size];
        }
    };

    public ReqActivateStatusModel() {
        setProtocolID(80067);
    }

    /**
     * Only base fields are read, so the parcel layout is exactly the base layout. Adding a field
     * means adding a matching read here and a matching write in writeToParcel.
     */
    protected ReqActivateStatusModel(Parcel in) {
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
