/*
 * Carries a place with its name, address, phone, coordinates, map position, type, status, city,
 * level and uid across Android Parcels. writeToParcel and the protected constructor, reached
 * through CREATOR, handle the same fourteen fields in the same order.
 */
package com.autonavi.iflytek.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;

public class ProtocalPoi implements Parcelable {

    private String name;

    private String address;

    private String phone;

    private double latitude;

    private double longitude;

    /**
     * Starts at 0 on objects built by the no-argument constructor. The Parcel constructor
     * overwrites it with the int read after typeName.
     */
    private int status = 0;

    private int type;

    private String typeName;

    /**
     * Reads follow the write order, not the order the fields are declared: type and typeName come
     * before status, and city comes after status. Mixing up a double, int or string read would
     * misalign every later field.
     */
    protected ProtocalPoi(Parcel in) {
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        type = in.readInt();
        typeName = in.readString();
        status = in.readInt();
        city = in.readString();
        mapX = in.readDouble();
        mapY = in.readDouble();
        extra = in.readString();
        level = in.readInt();
        uid = in.readString();
    }

    public static final Creator<ProtocalPoi> CREATOR = new Creator<ProtocalPoi>() {
        @Override
        public ProtocalPoi createFromParcel(Parcel in) {
            return new ProtocalPoi(in);
        }

        @Override
        public ProtocalPoi[] newArray(int size) {
            return new ProtocalPoi[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private String city;


    public ProtocalPoi() {
    }

    private double mapX;
    private double mapY;
    private String extra;
    private int level;

    private String uid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(type);
        dest.writeString(typeName);
        dest.writeInt(status);
        dest.writeString(city);
        dest.writeDouble(mapX);
        dest.writeDouble(mapY);
        dest.writeString(extra);
        dest.writeInt(level);
        dest.writeString(uid);
    }
}
