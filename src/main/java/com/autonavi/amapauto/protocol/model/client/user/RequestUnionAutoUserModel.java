/*
 * Request model with no fields of its own that carries only the shared ProtocolBaseModel data; its
 * no-arg constructor tags it with protocol ID 30511.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RequestUnionAutoUserModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestUnionAutoUserModel> CREATOR = new Parcelable.Creator<RequestUnionAutoUserModel>() {
        @Override
        public RequestUnionAutoUserModel createFromParcel(Parcel source) {
            return new RequestUnionAutoUserModel(source);
        }

        @Override
        public RequestUnionAutoUserModel[] newArray(int size) {
            return new RequestUnionAutoUserModel[size];
        }
    };

    public RequestUnionAutoUserModel() {
        setProtocolID(30511);
    }

    /**
     * Only delegates to super(in), matching writeToParcel, which writes nothing beyond the base
     * fields. Any field added here must be read and written on both sides in the same order.
     */
    protected RequestUnionAutoUserModel(Parcel in) {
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
