/*
 * Payload-free request model stamped with protocol ID 80010 by its no-argument constructor; it
 * holds only the base protocol fields. Over a Parcel it writes and reads just what the base class
 * handles. The two methods stay in step only if any own field added later goes into both of them.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80010 to a client: is AR navigation enabled.
 */
@FromJson
@ToJson
public class ReqIsARNaviEnableModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqIsARNaviEnableModel> CREATOR = new Parcelable.Creator<ReqIsARNaviEnableModel>() {
        @Override
        public ReqIsARNaviEnableModel createFromParcel(Parcel in) {
            return new ReqIsARNaviEnableModel(in);
        }

        @Override
        public ReqIsARNaviEnableModel[] newArray(int size) {
            return new ReqIsARNaviEnableModel[size];
        }
    };

    public ReqIsARNaviEnableModel() {
        setProtocolID(80010);
    }

    /**
     * Reads exactly what writeToParcel below writes: the base fields and nothing more.
     */
    protected ReqIsARNaviEnableModel(Parcel in) {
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
