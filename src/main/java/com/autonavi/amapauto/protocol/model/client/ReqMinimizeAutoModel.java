/*
 * Carries request 80046, which has no fields of its own beyond those of ProtocolBaseModel, and
 * parcels it. The no-argument constructor sets the protocol ID. CREATOR and the Parcel constructor
 * rebuild an instance from the base fields alone, matching writeToParcel, which only delegates to
 * the base class.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80046: minimise the app.
 */
@FromJson
@ToJson
public class ReqMinimizeAutoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqMinimizeAutoModel> CREATOR = new Parcelable.Creator<ReqMinimizeAutoModel>() {
        @Override
        public ReqMinimizeAutoModel createFromParcel(Parcel in) {
            return new ReqMinimizeAutoModel(in);
        }

        @Override
        public ReqMinimizeAutoModel[] newArray(int size) {
            return new ReqMinimizeAutoModel[size];
        }
    };

    public ReqMinimizeAutoModel() {
        setProtocolID(80046);
    }

    /**
     * Only the base fields are read, because writeToParcel writes nothing after them.
     */
    protected ReqMinimizeAutoModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to this class must be written here after super and read in the same
        // place in the Parcel constructor.
        super.writeToParcel(dest, flags);
    }
}
