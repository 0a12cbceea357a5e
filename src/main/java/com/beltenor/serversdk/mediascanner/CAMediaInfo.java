/*
 * A media info Parcelable with no fields. writeToParcel writes nothing and the parcel constructor
 * reads nothing, so unparceling gives a default instance.
 */
package com.beltenor.serversdk.mediascanner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体信息
 */
public class CAMediaInfo implements Parcelable {

    public CAMediaInfo() {
    }

    protected CAMediaInfo(Parcel in) {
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
    public static final Creator<CAMediaInfo> CREATOR = new Creator<CAMediaInfo>() {
        @Override
        public CAMediaInfo createFromParcel(Parcel in) {
            return new CAMediaInfo(in);
        }

        @Override
        public CAMediaInfo[] newArray(int size) {
            return new CAMediaInfo[size];
        }
    };
}
