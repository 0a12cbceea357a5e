/*
 * A media file Parcelable with no fields. Nothing is written or read, so a Binder round trip
 * yields a default instance.
 */
package com.beltenor.serversdk.mediascanner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体文件
 */
public class CAFile implements Parcelable {

    public CAFile() {
    }

    protected CAFile(Parcel in) {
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
    public static final Creator<CAFile> CREATOR = new Creator<CAFile>() {
        @Override
        public CAFile createFromParcel(Parcel in) {
            return new CAFile(in);
        }

        @Override
        public CAFile[] newArray(int size) {
            return new CAFile[size];
        }
    };
}
