/*
 * Message model carrying a safe-driving facility type and a display flag on top of the base
 * protocol fields. It crosses processes as a Parcelable and goes through JSON via its generated
 * parser and serializer. The no-argument constructor stamps protocol ID 30425, while the Parcel
 * constructor takes every base field from the parcel. Parcel reads and writes must keep the same
 * order: base fields, then type, then flag.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification: safe-driving facility ahead.
 */
@FromJson
@ToJson
public class NaviFacilityProtocolModel extends ProtocolBaseModel {
    /**
     * Rebuilds instances on the receiving side of a Parcel; newArray serves typed-array
     * unmarshalling.
     */
    public static final Parcelable.Creator<NaviFacilityProtocolModel> CREATOR = new Parcelable.Creator<NaviFacilityProtocolModel>() {
        @Override
        public NaviFacilityProtocolModel createFromParcel(Parcel in) {
            return new NaviFacilityProtocolModel(in);
        }

        @Override
        public NaviFacilityProtocolModel[] newArray(int size) {
            return new NaviFacilityProtocolModel[size];
        }
    };

    private int safeDrivingType;
    private boolean safeDrivingDisplay;

    public NaviFacilityProtocolModel() {
        setProtocolID(30425);
    }

    protected NaviFacilityProtocolModel(Parcel in) {
        super(in);
        safeDrivingType = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        safeDrivingDisplay = in.readByte() != 0;
    }

    public int getSafeDrivingType() {
        return safeDrivingType;
    }

    public void setSafeDrivingType(int safeDrivingType) {
        this.safeDrivingType = safeDrivingType;
    }

    public boolean getSafeDrivingDisplay() {
        return safeDrivingDisplay;
    }

    public void setSafeDrivingDisplay(boolean safeDrivingDisplay) {
        this.safeDrivingDisplay = safeDrivingDisplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // These two writes follow the base fields in the order the Parcel constructor reads them;
        // swapping them would misread both values.
        dest.writeInt(safeDrivingType);
        dest.writeByte((byte) (safeDrivingDisplay ? 1 : 0));
    }
}
