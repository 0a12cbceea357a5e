/*
 * Carries a request that has no fields of its own, only the base protocol fields, under protocol
 * ID 80124. It can be rebuilt from a Parcel through CREATOR or from JSON through its generated
 * parser, and written back out to either form.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
@Keep
public class ReqIsNOAFunctionOpenModel extends ProtocolBaseModel {

    /**
     * Every instance built this way is stamped with 80124, including those made by the JSON
     * parser, which has no protocol ID key to read.
     */
    public ReqIsNOAFunctionOpenModel() {
        super();
        setProtocolID(80124);
    }

    /**
     * Unlike the no-arg constructor this one does not call setProtocolID; it adds nothing beyond
     * what super(parcel) reads, matching writeToParcel, which writes nothing beyond the base
     * class.
     */
    protected ReqIsNOAFunctionOpenModel(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<ReqIsNOAFunctionOpenModel> CREATOR = new Parcelable.Creator<ReqIsNOAFunctionOpenModel>() {
        @Override
        public ReqIsNOAFunctionOpenModel createFromParcel(Parcel source) {
            return createModel(source);
        }

        @Override
        public ReqIsNOAFunctionOpenModel[] newArray(int size) {
            return createArray(size);
        }

        public ReqIsNOAFunctionOpenModel createModel(Parcel parcel) {
            return new ReqIsNOAFunctionOpenModel(parcel);
        }

        public ReqIsNOAFunctionOpenModel[] createArray(int size) {
            return new ReqIsNOAFunctionOpenModel[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns an empty string because the class has no fields of its own; base fields are not
        // included.
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
