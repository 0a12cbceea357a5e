/*
 * Carries one text message, with its number, body and time, across Binder as a Parcelable. The
 * parcel constructor and writeToParcel must keep the same field order.
 */
package com.beltenor.proxy.bt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短信
 */
public class Sms implements Parcelable {
    public String tel;
    public String body;
    public long time;

    public Sms() {
    }

    protected Sms(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads tel, body, then time, which is the order writeToParcel writes them. Changing one order
     * without the other shifts every later field, and the two strings would swap silently.
     */
    public void readFromParcel(Parcel in) {
        tel = in.readString();
        body = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tel);
        dest.writeString(body);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sms> CREATOR = new Creator<Sms>() {
        @Override
        public Sms createFromParcel(Parcel in) {
            return new Sms(in);
        }

        @Override
        public Sms[] newArray(int size) {
            return new Sms[size];
        }
    };
}
