/*
 * A dialog type Parcelable with no fields. Nothing is written or read, so a Binder round trip
 * yields a default instance.
 */
package com.beltenor.serversdk.network.define;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 弹窗类型
 */
public class DialogType implements Parcelable {

    public DialogType() {
    }

    protected DialogType(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Binder rebuild instances and arrays.
     */
    public static final Creator<DialogType> CREATOR = new Creator<DialogType>() {
        @Override
        public DialogType createFromParcel(Parcel in) {
            return new DialogType(in);
        }

        @Override
        public DialogType[] newArray(int size) {
            return new DialogType[size];
        }
    };
}
