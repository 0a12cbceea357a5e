/*
 * Request model carrying one int, type, on top of the shared ProtocolBaseModel fields, and moved
 * both through Parcel and through the generated JSON parser and serializer. writeToParcel and the
 * Parcel constructor must handle the base state first and the int after it, in the same order, or
 * every later read shifts.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RequestGuideInfoModel extends ProtocolBaseModel {
    /**
     * Android unmarshals through this static CREATOR. createFromParcel goes to the protected
     * Parcel constructor, and newArray returns a plain typed array.
     */
    public static final Parcelable.Creator<RequestGuideInfoModel> CREATOR = new Parcelable.Creator<RequestGuideInfoModel>() {
        public RequestGuideInfoModel[] createArray(int size) {
            return new RequestGuideInfoModel[size];
        }

        public RequestGuideInfoModel readFromParcel(Parcel parcel) {
            return new RequestGuideInfoModel(parcel);
        }

        @Override
        public RequestGuideInfoModel createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public RequestGuideInfoModel[] newArray(int size) {
            return createArray(size);
        }
    };
    private int type;

    /**
     * Only this constructor sets the protocol ID; the Parcel constructor does not set it itself.
     */
    public RequestGuideInfoModel() {
        setProtocolID(30407);
    }

    protected RequestGuideInfoModel(Parcel parcel) {
        super(parcel);
        this.type = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.type);
    }
}
