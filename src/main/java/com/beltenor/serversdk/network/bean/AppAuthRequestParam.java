/*
 * An app authorization request Parcelable with no fields. Nothing is written or read, so a Binder
 * round trip gives a fresh default instance.
 */
package com.beltenor.serversdk.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用授权请求参数
 */
public class AppAuthRequestParam implements Parcelable {

    public AppAuthRequestParam() {
    }

    protected AppAuthRequestParam(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild single instances and arrays of them.
     */
    public static final Creator<AppAuthRequestParam> CREATOR = new Creator<AppAuthRequestParam>() {
        @Override
        public AppAuthRequestParam createFromParcel(Parcel in) {
            return new AppAuthRequestParam(in);
        }

        @Override
        public AppAuthRequestParam[] newArray(int size) {
            return new AppAuthRequestParam[size];
        }
    };
}
