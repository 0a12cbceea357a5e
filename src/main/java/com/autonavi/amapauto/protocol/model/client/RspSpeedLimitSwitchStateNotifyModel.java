/*
 * Carries one boolean, adasSpeedlimitState, on top of the shared ProtocolBaseModel fields, under
 * protocol ID 80075. Both public constructors set that ID. The flag travels as a single byte after
 * the base fields in a Parcel, and as the JSON key "adasSpeedlimitState" through the JsonLube
 * parser and serializer. writeToParcel and the protected Parcel constructor must keep the same
 * order for a round trip to restore the same state.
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
public class RspSpeedLimitSwitchStateNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspSpeedLimitSwitchStateNotifyModel> CREATOR = new Parcelable.Creator<RspSpeedLimitSwitchStateNotifyModel>() {
        @Override
        public RspSpeedLimitSwitchStateNotifyModel createFromParcel(Parcel in) {
            return new RspSpeedLimitSwitchStateNotifyModel(in);
        }

        @Override
        public RspSpeedLimitSwitchStateNotifyModel[] newArray(int size) {
            return new RspSpeedLimitSwitchStateNotifyModel[size];
        }
    };
    private boolean adasSpeedlimitState; // true打开,false关闭

    public RspSpeedLimitSwitchStateNotifyModel() {
        super();
        setProtocolID(80075);
    }

    /**
     * Sets the same protocol ID as the no-argument constructor, then stores the given state.
     */
    public RspSpeedLimitSwitchStateNotifyModel(boolean adasSpeedlimitState) {
        super();
        setProtocolID(80075);
        this.adasSpeedlimitState = adasSpeedlimitState;
    }

    protected RspSpeedLimitSwitchStateNotifyModel(Parcel in) {
        super(in);
        // Reads the byte written by writeToParcel. A nonzero byte becomes true.
        this.adasSpeedlimitState = in.readByte() != 0;
    }

    public boolean getAdasSpeedlimitState() {
        return adasSpeedlimitState;
    }

    public void setAdasSpeedlimitState(boolean adasSpeedlimitState) {
        this.adasSpeedlimitState = adasSpeedlimitState;
    }

    @Override
    public String toString() {
        return "adasSpeedlimitState" +
                ": " +
                (this.adasSpeedlimitState) +
                "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Base fields go first so the Parcel constructor can hand the same stream to super(in)
        // before reading this byte.
        dest.writeByte(this.adasSpeedlimitState ? (byte) 1 : (byte) 0);
    }
}
