/*
 * Carries a device name and address across a Binder. The writer and readers use the same
 * two-string order, name then address, and changing one side alone would swap or misread the
 * fields.
 */
package com.beltenor.proxy.bt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙设备: 名字和地址
 */
public class BtDevice implements Parcelable {
    public String name;
    public String address;

    public BtDevice() {
    }

    protected BtDevice(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        name = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds single devices and arrays from a
     * Parcel.
     */
    public static final Creator<BtDevice> CREATOR = new Creator<BtDevice>() {
        @Override
        public BtDevice createFromParcel(Parcel in) {
            return new BtDevice(in);
        }

        @Override
        public BtDevice[] newArray(int size) {
            return new BtDevice[size];
        }
    };
}
