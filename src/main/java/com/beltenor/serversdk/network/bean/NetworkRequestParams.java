/*
 * A network request parameter Parcelable with no fields. writeToParcel writes nothing and the
 * parcel constructor reads nothing, so unparceling yields a default instance.
 */
package com.beltenor.serversdk.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络请求参数
 */
public class NetworkRequestParams implements Parcelable {

    public NetworkRequestParams() {
    }

    protected NetworkRequestParams(Parcel in) {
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
    public static final Creator<NetworkRequestParams> CREATOR = new Creator<NetworkRequestParams>() {
        @Override
        public NetworkRequestParams createFromParcel(Parcel in) {
            return new NetworkRequestParams(in);
        }

        @Override
        public NetworkRequestParams[] newArray(int size) {
            return new NetworkRequestParams[size];
        }
    };
}
