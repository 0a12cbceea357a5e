/*
 * Holds three voice-control values, two booleans and one int, on top of the shared
 * ProtocolBaseModel fields. Both public constructors tag the model with protocol ID 80087. Like
 * its sibling models, it carries @FromJson and @ToJson and converts to and from an Android Parcel
 * through CREATOR. The Parcel layout after the base fields is a byte for
 * voiceControlAvoidTrafficJam, an int for voiceControlNameType, and a byte for voiceControlPark.
 * The Parcel constructor reads them in exactly that order.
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
public class RspVoiceAssistantControlModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspVoiceAssistantControlModel> CREATOR = new Parcelable.Creator<RspVoiceAssistantControlModel>() {
        @Override
        public RspVoiceAssistantControlModel createFromParcel(Parcel in) {
            return new RspVoiceAssistantControlModel(in);
        }

        @Override
        public RspVoiceAssistantControlModel[] newArray(int size) {
            return new RspVoiceAssistantControlModel[size];
        }
    };
    private boolean voiceControlAvoidTrafficJam;
    /**
     * Plain int with no range check anywhere in this class. Whatever value is set is parcelled and
     * printed unchanged.
     */
    private int voiceControlNameType;
    private boolean voiceControlPark;

    public RspVoiceAssistantControlModel() {
        super();
        setProtocolID(80087);
    }

    /**
     * Sets the protocol ID like the no-argument constructor, then stores the three values in the
     * order they are later parcelled.
     */
    public RspVoiceAssistantControlModel(boolean voiceControlAvoidTrafficJam, int voiceControlNameType, boolean voiceControlPark) {
        super();
        setProtocolID(80087);
        this.voiceControlAvoidTrafficJam = voiceControlAvoidTrafficJam;
        this.voiceControlNameType = voiceControlNameType;
        this.voiceControlPark = voiceControlPark;
    }

    /**
     * The read order must match writeToParcel. Swapping the two boolean reads would exchange the
     * avoid-traffic-jam and park flags without any error.
     */
    protected RspVoiceAssistantControlModel(Parcel in) {
        super(in);
        // Each boolean is one byte. For example, true, 3, false is written as byte 1, int 3, byte
        // 0, and it reads back to the same three values.
        this.voiceControlAvoidTrafficJam = in.readByte() != 0;
        this.voiceControlNameType = in.readInt();
        this.voiceControlPark = in.readByte() != 0;
    }

    public boolean getVoiceControlAvoidTrafficJam() {
        return voiceControlAvoidTrafficJam;
    }

    public int getVoiceControlNameType() {
        return voiceControlNameType;
    }

    public boolean getVoiceControlPark() {
        return voiceControlPark;
    }

    public void setVoiceControlAvoidTrafficJam(boolean voiceControlAvoidTrafficJam) {
        this.voiceControlAvoidTrafficJam = voiceControlAvoidTrafficJam;
    }

    public void setVoiceControlNameType(int voiceControlNameType) {
        this.voiceControlNameType = voiceControlNameType;
    }

    public void setVoiceControlPark(boolean voiceControlPark) {
        this.voiceControlPark = voiceControlPark;
    }

    @Override
    public String toString() {
        // Prints each field as "name: value" on its own line, in the same order as the Parcel
        // layout. Base fields are not included.
        return "voiceControlAvoidTrafficJam" +
                ": " +
                (this.voiceControlAvoidTrafficJam) +
                "\n" +
                "voiceControlNameType" +
                ": " +
                (this.voiceControlNameType) +
                "\n" +
                "voiceControlPark" +
                ": " +
                (this.voiceControlPark) +
                "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans are encoded as 1 or 0, matching the != 0 checks in the Parcel constructor.
        dest.writeByte(this.voiceControlAvoidTrafficJam ? (byte) 1 : (byte) 0);
        dest.writeInt(this.voiceControlNameType);
        dest.writeByte(this.voiceControlPark ? (byte) 1 : (byte) 0);
    }
}
