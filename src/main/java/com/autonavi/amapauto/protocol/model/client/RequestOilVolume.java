/*
 * Request model with protocol ID 30600 plus a private int, type, that travels only through Parcel.
 * The class has no accessor for type, so the JSON parser and serializer carry just the base
 * fields.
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
public class RequestOilVolume extends ProtocolBaseModel {
    /**
     * Android's unmarshalling entry point; it hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<RequestOilVolume> CREATOR = new Parcelable.Creator<RequestOilVolume>() {
        public RequestOilVolume[] createArray(int size) {
            return new RequestOilVolume[size];
        }

        public RequestOilVolume readFromParcel(Parcel parcel) {
            return new RequestOilVolume(parcel);
        }

        @Override
        public RequestOilVolume createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public RequestOilVolume[] newArray(int size) {
            return createArray(size);
        }
    };
    private int type;

    public RequestOilVolume() {
        setProtocolID(30600);
    }

    protected RequestOilVolume(Parcel parcel) {
        super(parcel);
        // Read after super(parcel) to match writeToParcel, which writes the base state first and
        // this int last.
        this.type = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.type);
    }
}
