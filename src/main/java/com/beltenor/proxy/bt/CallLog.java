/*
 * Holds one call-log entry and carries it across a Parcel, writing and reading index, name, tel,
 * time and type in one fixed order. The CREATOR builds each entry through the Parcel constructor,
 * which reuses readFromParcel.
 */
package com.beltenor.proxy.bt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话记录
 */
public class CallLog implements Parcelable {
    public int index;
    public String name;
    public String tel;
    public String time;
    public int type;

    public CallLog() {
    }

    protected CallLog(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads must match writeToParcel field for field, because changing the order on one side alone
     * shifts every later value into the wrong field.
     */
    public void readFromParcel(Parcel in) {
        index = in.readInt();
        name = in.readString();
        tel = in.readString();
        time = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(time);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallLog> CREATOR = new Creator<CallLog>() {
        @Override
        public CallLog createFromParcel(Parcel in) {
            return new CallLog(in);
        }

        @Override
        public CallLog[] newArray(int size) {
            return new CallLog[size];
        }
    };
}
