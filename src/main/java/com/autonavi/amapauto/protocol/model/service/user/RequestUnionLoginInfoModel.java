/*
 * A request sent to a client for its joined account. It carries no fields beyond the base ones and
 * is marked by protocol ID 30506, and its parcel form is only the base-class fields.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request to a client for its joined account.
 */
@FromJson
@ToJson
public class RequestUnionLoginInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestUnionLoginInfoModel> CREATOR = new Parcelable.Creator<RequestUnionLoginInfoModel>() {
        @Override
        public RequestUnionLoginInfoModel createFromParcel(Parcel in) {
            return new RequestUnionLoginInfoModel(in);
        }

        @Override
        public RequestUnionLoginInfoModel[] newArray(int size) {
            return new RequestUnionLoginInfoModel[size];
        }
    };

    public RequestUnionLoginInfoModel() {
        // The parcel constructor does not run this line, so instances rebuilt from a parcel get no
        // ID from here.
        setProtocolID(30506);
    }

    protected RequestUnionLoginInfoModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class writes nothing of its own. A new field must be written here and read in the
        // parcel constructor at the same position.
        super.writeToParcel(dest, flags);
    }
}
