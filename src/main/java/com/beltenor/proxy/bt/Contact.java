/*
 * Holds the name, number and call-state string of one party in a call, and carries them across a
 * Parcel in the order name, tel, callState.
 */
package com.beltenor.proxy.bt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话中的联系人及其通话状态 (e.g. ACTIVED)
 */
public class Contact implements Parcelable {
    public String name;
    public String tel;
    public String callState;

    public Contact() {
    }

    protected Contact(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returns the raw state string, which callers compare with equals, so its spelling and case
     * must match exactly.
     */
    public String getCallState() {
        return callState;
    }

    /**
     * Must read in the same order that writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        tel = in.readString();
        callState = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(callState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
