/*
 * A phone AG event Parcelable with no fields. writeToParcel writes nothing and the parcel
 * constructor reads nothing, so every unparceled instance equals a newly constructed one.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机AG事件信息
 */
public class PhonAGEventInfo implements Parcelable {

    public PhonAGEventInfo() {
    }

    protected PhonAGEventInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild instances and arrays.
     */
    public static final Creator<PhonAGEventInfo> CREATOR = new Creator<PhonAGEventInfo>() {
        @Override
        public PhonAGEventInfo createFromParcel(Parcel in) {
            return new PhonAGEventInfo(in);
        }

        @Override
        public PhonAGEventInfo[] newArray(int size) {
            return new PhonAGEventInfo[size];
        }
    };
}
