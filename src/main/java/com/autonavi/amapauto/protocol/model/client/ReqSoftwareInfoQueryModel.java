/*
 * Request model with no fields of its own; the public constructor only adds protocol ID 80079 to
 * what ProtocolBaseModel carries. Parceling and JSON handling therefore cover just the base part.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@ToJson
@FromJson
@Keep
public class ReqSoftwareInfoQueryModel extends ProtocolBaseModel {
    /**
     * Factory for rebuilding from a Parcel. Both overrides forward to helpers that either call the
     * Parcel constructor or allocate an array of the requested size.
     */
    public static final Parcelable.Creator<ReqSoftwareInfoQueryModel> CREATOR = new Parcelable.Creator<ReqSoftwareInfoQueryModel>() {
        public ReqSoftwareInfoQueryModel createModelFromParcel(Parcel in) {
            return new ReqSoftwareInfoQueryModel(in);
        }

        public ReqSoftwareInfoQueryModel[] createModelArray(int size) {
            return new ReqSoftwareInfoQueryModel[size];
        }

        @Override
        public ReqSoftwareInfoQueryModel createFromParcel(Parcel parcel) {
            return createModelFromParcel(parcel);
        }

        @Override
        public ReqSoftwareInfoQueryModel[] newArray(int size) {
            return createModelArray(size);
        }
    };

    public ReqSoftwareInfoQueryModel() {
        super();
        setProtocolID(80079);
    }

    /**
     * Reads only the base part, matching writeToParcel, which writes nothing beyond super.
     */
    protected ReqSoftwareInfoQueryModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Nothing is appended, so this always returns an empty string; base fields are not shown.
        StringBuilder stBuilder = new StringBuilder();

        return stBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
