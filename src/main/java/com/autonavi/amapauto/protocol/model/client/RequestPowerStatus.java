/*
 * Request model with protocol ID 30602 that adds a private int, type, to ProtocolBaseModel. With
 * no accessor for it, type moves only through Parcel, while JSON carries the base fields.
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
public class RequestPowerStatus extends ProtocolBaseModel {
    /**
     * Creator that Android looks up to rebuild a RequestPowerStatus, delegating to the protected
     * Parcel constructor and to a plain array.
     */
    public static final Parcelable.Creator<RequestPowerStatus> CREATOR = new Parcelable.Creator<RequestPowerStatus>() {
        public RequestPowerStatus[] createArray(int size) {
            return new RequestPowerStatus[size];
        }

        public RequestPowerStatus readFromParcel(Parcel parcel) {
            return new RequestPowerStatus(parcel);
        }

        @Override
        public RequestPowerStatus createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public RequestPowerStatus[] newArray(int size) {
            return createArray(size);
        }
    };
    private int type;

    public RequestPowerStatus() {
        setProtocolID(30602);
    }

    protected RequestPowerStatus(Parcel parcel) {
        super(parcel);
        this.type = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base state goes first, then type, the same order in which the Parcel constructor reads
        // them.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.type);
    }
}
