/*
 * A call-log entry sent over Binder as a Parcelable with no fields. Nothing is written or read, so
 * unparceling yields a default instance.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话记录
 */
public class CallLog implements Parcelable {

    public CallLog() {
    }

    protected CallLog(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Binder rebuild single instances and arrays of them.
     */
    public static final Creator<CallLog> CREATOR = new Creator<CallLog>() {
        @Override
        public CallLog createFromParcel(Parcel in) {
            return new CallLog(in);
        }

        @Override
        public CallLog[] newArray(int size) {
            return new CallLog[size];
        }
    };
}
