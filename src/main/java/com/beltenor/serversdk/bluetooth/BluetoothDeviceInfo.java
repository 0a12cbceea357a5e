/*
 * A Bluetooth device Parcelable that carries no fields. writeToParcel writes nothing and the
 * parcel constructor reads nothing, so a Binder round trip gives a fresh default instance.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙设备信息
 */
public class BluetoothDeviceInfo implements Parcelable {

    public BluetoothDeviceInfo() {
    }

    protected BluetoothDeviceInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so Binder can rebuild instances and arrays of them.
     */
    public static final Creator<BluetoothDeviceInfo> CREATOR = new Creator<BluetoothDeviceInfo>() {
        @Override
        public BluetoothDeviceInfo createFromParcel(Parcel in) {
            return new BluetoothDeviceInfo(in);
        }

        @Override
        public BluetoothDeviceInfo[] newArray(int size) {
            return new BluetoothDeviceInfo[size];
        }
    };
}
