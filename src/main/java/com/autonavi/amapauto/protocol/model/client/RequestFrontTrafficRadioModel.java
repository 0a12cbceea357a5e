/*
 * Carries a front distance, a third-party flag and a ttsBroadcast int as a protocol request for
 * Parcel and JSON transport, with protocol ID 30408 set by the no-argument constructor. Unlike the
 * other fields, ttsBroadcast crosses a Parcel only when getDataVersion() is at least 1, and
 * getModelVersion reports 1 for this class. Each getter and setter pair carries a JsonLubeField
 * annotation naming the same key, which ties iFrontDistance and isThirdparty to explicit JSON
 * names.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeField;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
@Keep
public class RequestFrontTrafficRadioModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestFrontTrafficRadioModel> CREATOR = new Parcelable.Creator<RequestFrontTrafficRadioModel>() {
        @Override
        public RequestFrontTrafficRadioModel createFromParcel(Parcel parcel) {
            return new RequestFrontTrafficRadioModel(parcel);
        }

        @Override
        public RequestFrontTrafficRadioModel[] newArray(int size) {
            return new RequestFrontTrafficRadioModel[size];
        }
    };
    /**
     * These default to 0, false and 0; no constructor takes values, so callers set them through
     * the setters.
     */
    private int iFrontDistance;
    private boolean isThirdparty;
    private int ttsBroadcast;

    public RequestFrontTrafficRadioModel() {
        setProtocolID(30408);
    }

    protected RequestFrontTrafficRadioModel(Parcel parcel) {
        super(parcel);
        this.iFrontDistance = parcel.readInt();
        this.isThirdparty = parcel.readByte() != 0;
        // ttsBroadcast is only present from data version 1 on
        if (getDataVersion() >= 1) {
            this.ttsBroadcast = parcel.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    @JsonLubeField(name = "ttsBroadcast")
    public int getTtsBroadcast() {
        return this.ttsBroadcast;
    }

    @JsonLubeField(name = "iFrontDistance")
    public int getiFrontDistance() {
        return this.iFrontDistance;
    }

    @JsonLubeField(name = "isThirdparty")
    public boolean isThirdparty() {
        return this.isThirdparty;
    }

    @JsonLubeField(name = "isThirdparty")
    public void setThirdparty(boolean isThirdparty) {
        this.isThirdparty = isThirdparty;
    }

    @JsonLubeField(name = "ttsBroadcast")
    public void setTtsBroadcast(int ttsBroadcast) {
        this.ttsBroadcast = ttsBroadcast;
    }

    @JsonLubeField(name = "iFrontDistance")
    public void setiFrontDistance(int iFrontDistance) {
        this.iFrontDistance = iFrontDistance;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.iFrontDistance);
        parcel.writeByte(this.isThirdparty ? (byte) 1 : (byte) 0);
        // This check must match the one in the Parcel constructor. If the writer skipped the int
        // while the reader read it, the reader would consume four bytes not written for it.
        if (getDataVersion() >= 1) {
            parcel.writeInt(this.ttsBroadcast);
        }
    }
}
