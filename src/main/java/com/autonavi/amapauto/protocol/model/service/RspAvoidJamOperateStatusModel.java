/*
 * Carries a single on/off flag as a protocol message with ID 80119, which both public constructors
 * set. writeToParcel appends the flag after the base model's fields as one byte, 1 for true and 0
 * for false. The Parcel constructor reads that byte back after super(in).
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
public class RspAvoidJamOperateStatusModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspAvoidJamOperateStatusModel> CREATOR = new Parcelable.Creator<RspAvoidJamOperateStatusModel>() {
        @Override
        public RspAvoidJamOperateStatusModel[] newArray(int size) {
            return new RspAvoidJamOperateStatusModel[size];
        }

        @Override
        public RspAvoidJamOperateStatusModel createFromParcel(Parcel source) {
            return new RspAvoidJamOperateStatusModel(source);
        }
    };
    private boolean avoidTrafficJamControl;

    public RspAvoidJamOperateStatusModel() {
        setProtocolID(80119);
    }

    /**
     * Any non-zero byte reads as true, so only 0 maps back to false.
     */
    protected RspAvoidJamOperateStatusModel(Parcel in) {
        super(in);
        this.avoidTrafficJamControl = in.readByte() != 0;
    }

    /**
     * Gives the same protocol ID as the no-argument constructor, with the flag preset.
     */
    public RspAvoidJamOperateStatusModel(boolean avoidTrafficJamControl) {
        this.avoidTrafficJamControl = avoidTrafficJamControl;
        setProtocolID(80119);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getAvoidTrafficJamControl() {
        return avoidTrafficJamControl;
    }

    public void setAvoidTrafficJamControl(boolean avoidTrafficJamControl) {
        this.avoidTrafficJamControl = avoidTrafficJamControl;
    }

    /**
     * Prints only the flag, for example "avoidTrafficJamControl: true\n".
     */
    @Override
    public String toString() {
        return "avoidTrafficJamControl" + ": " + avoidTrafficJamControl + "\n";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (this.avoidTrafficJamControl ? 1 : 0));
    }
}
