/*
 * Holds a hardware and a software part number with their versions, passed across Binder as a
 * Parcelable. All four values are set once by a constructor and only read afterwards, since there
 * are no setters.
 */
package com.beltenor.proxy.update;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 零件号信息: 硬件/软件零件号和版本
 */
public class PartNumberBean implements Parcelable {
    private String mHardPartNumber;
    private String mHardVersion;
    private String mSoftPartNumber;
    private String mSoftVersion;

    /**
     * Any argument may be null, because writeString and readString carry null through the parcel.
     */
    public PartNumberBean(String hardPartNumber, String hardVersion, String softPartNumber, String softVersion) {
        mHardPartNumber = hardPartNumber;
        mHardVersion = hardVersion;
        mSoftPartNumber = softPartNumber;
        mSoftVersion = softVersion;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them: hard part number, hard
     * version, soft part number, soft version. A mismatch would put values in the wrong fields
     * without failing, since all four are strings.
     */
    protected PartNumberBean(Parcel in) {
        mHardPartNumber = in.readString();
        mHardVersion = in.readString();
        mSoftPartNumber = in.readString();
        mSoftVersion = in.readString();
    }

    public String getHardPartNumber() {
        return mHardPartNumber;
    }

    public String getHardVersion() {
        return mHardVersion;
    }

    public String getSoftPartNumber() {
        return mSoftPartNumber;
    }

    public String getSoftVersion() {
        return mSoftVersion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHardPartNumber);
        dest.writeString(mHardVersion);
        dest.writeString(mSoftPartNumber);
        dest.writeString(mSoftVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PartNumberBean> CREATOR = new Creator<PartNumberBean>() {
        @Override
        public PartNumberBean createFromParcel(Parcel in) {
            return new PartNumberBean(in);
        }

        @Override
        public PartNumberBean[] newArray(int size) {
            return new PartNumberBean[size];
        }
    };
}
