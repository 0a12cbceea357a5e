/*
 * Carries one track's play status and tags across a Binder. Field order matters: writeToParcel
 * writes an int and then three strings, and readFromParcel must read them in exactly that order.
 * Adding a field means changing both methods the same way.
 */
package com.beltenor.proxy.bt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A2DP媒体信息
 */
public class A2dpMetaData implements Parcelable {
    public int PlayStatus;
    public String title;
    public String artist;
    public String album;

    public A2dpMetaData() {
    }

    /**
     * Delegates to readFromParcel, so unparcelling and refilling an existing object share one read
     * order.
     */
    protected A2dpMetaData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        PlayStatus = in.readInt();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PlayStatus);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs a public static field named CREATOR; the Binder uses it to rebuild objects
     * and arrays from a Parcel.
     */
    public static final Creator<A2dpMetaData> CREATOR = new Creator<A2dpMetaData>() {
        @Override
        public A2dpMetaData createFromParcel(Parcel in) {
            return new A2dpMetaData(in);
        }

        @Override
        public A2dpMetaData[] newArray(int size) {
            return new A2dpMetaData[size];
        }
    };
}
