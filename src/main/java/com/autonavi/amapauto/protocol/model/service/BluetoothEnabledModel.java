/*
 * Holds a single boolean, under protocol ID 80003. It is carried as a Parcelable, with the flag
 * stored as one byte after the base model's state, or as JSON through its parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Answer 80003: is Bluetooth on.
 */
@FromJson
@ToJson
public class BluetoothEnabledModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<BluetoothEnabledModel> CREATOR = new Parcelable.Creator<BluetoothEnabledModel>() {
        @Override
        public BluetoothEnabledModel createFromParcel(Parcel in) {
            return new BluetoothEnabledModel(in);
        }

        @Override
        public BluetoothEnabledModel[] newArray(int size) {
            return new BluetoothEnabledModel[size];
        }
    };

    private boolean enabled;

    public BluetoothEnabledModel() {
        setProtocolID(80003);
    }

    /**
     * Runs this() first so that the protocol ID is set, then stores the flag.
     */
    public BluetoothEnabledModel(boolean enabled) {
        this();
        this.enabled = enabled;
    }

    /**
     * Any nonzero byte reads as true, while writeToParcel writes only 1 or 0. The no-argument
     * constructor is not run, so setProtocolID is skipped on this path.
     */
    protected BluetoothEnabledModel(Parcel in) {
        super(in);
        enabled = in.readByte() != 0;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
