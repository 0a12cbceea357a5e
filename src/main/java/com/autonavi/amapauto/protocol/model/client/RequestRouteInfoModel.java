/*
 * Parcelable protocol message that adds a single int, type, to the fields kept by
 * ProtocolBaseModel. It crosses processes through CREATOR and writeToParcel. It is turned to and
 * from JSON by the matching parser and serializer.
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
public class RequestRouteInfoModel extends ProtocolBaseModel {
    /**
     * Android's unmarshalling entry point. createFromParcel and newArray only delegate to
     * fromParcel and allocateArray.
     */
    public static final Parcelable.Creator<RequestRouteInfoModel> CREATOR = new Parcelable.Creator<RequestRouteInfoModel>() {
        public RequestRouteInfoModel fromParcel(Parcel parcel) {
            return new RequestRouteInfoModel(parcel);
        }

        public RequestRouteInfoModel[] allocateArray(int size) {
            return new RequestRouteInfoModel[size];
        }

        @Override
        public RequestRouteInfoModel createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public RequestRouteInfoModel[] newArray(int size) {
            return allocateArray(size);
        }
    };
    private int type;

    public RequestRouteInfoModel() {
        // Protocol ID 30005 is stamped here, and the parcel constructor does not set it itself.
        setProtocolID(30005);
    }

    /**
     * Reads type after the base fields, mirroring writeToParcel, which writes the base fields
     * first and type last. Changing either order alone misaligns the read.
     */
    protected RequestRouteInfoModel(Parcel parcel) {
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
