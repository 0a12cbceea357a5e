/*
 * Holds one integer power status in a ProtocolBaseModel with protocol ID 30603, passed as a
 * Parcelable or through the paired JSON parser and serializer. It does not override
 * getModelVersion, and its Parcel form has no version-dependent fields: the base fields, then one
 * int.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
public class ResponsePowerStatus extends ProtocolBaseModel {
    public static final Parcelable.Creator<ResponsePowerStatus> CREATOR = new Parcelable.Creator<ResponsePowerStatus>() {
        @Override // android.os.Parcelable.Creator
        public ResponsePowerStatus createFromParcel(Parcel in) {
            return new ResponsePowerStatus(in);
        }

        @Override // android.os.Parcelable.Creator
        public ResponsePowerStatus[] newArray(int size) {
            return new ResponsePowerStatus[size];
        }
    };
    private int powerStatus;

    public ResponsePowerStatus() {
        setProtocolID(30603);
    }

    public int getPowerStatus() {
        return this.powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    /**
     * super(in) reads the base fields first and then powerStatus is read, mirroring writeToParcel.
     */
    protected ResponsePowerStatus(Parcel in) {
        super(in);
        this.powerStatus = in.readInt();
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.powerStatus);
    }
}
