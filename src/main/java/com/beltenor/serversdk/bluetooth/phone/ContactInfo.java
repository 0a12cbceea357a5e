/*
 * Holds a contact's name and all of its numbers, passed across Binder as a Parcelable. Name then
 * number list is the order both on write and on read.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人信息: 名字和全部号码
 */
public class ContactInfo implements Parcelable {
    private String mName;
    private List<String> mNumbers;

    public ContactInfo(String name, List<String> numbers) {
        mName = name;
        mNumbers = numbers;
    }

    /**
     * Starts from a new empty list that readStringList fills in place. As a result, getAllNumber
     * never returns null on an unparceled instance.
     */
    protected ContactInfo(Parcel in) {
        mName = in.readString();
        mNumbers = new ArrayList<>();
        in.readStringList(mNumbers);
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show in this object.
     */
    public List<String> getAllNumber() {
        return mNumbers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeStringList(mNumbers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
