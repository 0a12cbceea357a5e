/*
 * Carries an activation state code and a device ID string as a protocol message whose ID both
 * public constructors fix at 80067. It crosses process boundaries as a Parcelable, writing the
 * base model's fields first and then activateState and deviceId. The Parcel constructor reads
 * these back in the same order, and the neighbouring JsonLube classes handle the JSON form.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RspActivateStatusModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspActivateStatusModel> CREATOR = new Parcelable.Creator<RspActivateStatusModel>() {
        @Override
        public RspActivateStatusModel[] newArray(int size) {
            return new RspActivateStatusModel[size];
        }

        @Override
        public RspActivateStatusModel createFromParcel(Parcel source) {
            return new RspActivateStatusModel(source);
        }
    };
    private int activateState;
    private String deviceId;

    public RspActivateStatusModel() {
        setProtocolID(80067);
    }

    /**
     * Sets the protocol ID before storing the two values; a null deviceId is allowed and parcels
     * as null.
     */
    public RspActivateStatusModel(int activateState, String deviceId) {
        setProtocolID(80067);
        this.activateState = activateState;
        this.deviceId = deviceId;
    }

    /**
     * Reads activateState before deviceId to mirror writeToParcel; readString returns null
     * wherever a null string was written.
     */
    protected RspActivateStatusModel(Parcel in) {
        super(in);
        this.activateState = in.readInt();
        this.deviceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getActivateState() {
        return activateState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setActivateState(int activateState) {
        this.activateState = activateState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Produces one "name: value" line per field, and base-model fields are not included. For
     * example, activateState 1 and deviceId "abc" give "activateState: 1\ndeviceId: abc\n", and a
     * null deviceId prints as "null".
     */
    @Override
    public String toString() {
        return ("activateState" + ": " + activateState + "\n") + "deviceId" + ": " + deviceId + "\n";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.activateState);
        dest.writeString(this.deviceId);
    }
}
