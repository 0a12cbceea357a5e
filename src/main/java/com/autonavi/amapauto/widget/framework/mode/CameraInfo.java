/*
 * Carries one camera's position, type, distance and speed limit across a Parcel. writeToParcel
 * writes the five fields in declaration order, the Parcel constructor reads them back in that same
 * order, and CREATOR uses that constructor to rebuild instances on the receiving side.
 */
package com.autonavi.amapauto.widget.framework.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The camera ahead while cruising, as the widget shows it.
 */
public class CameraInfo implements Parcelable {
    public double longitude;
    public double latitude;
    public int type;
    public int distance;
    public int limitSpeed;

    public CameraInfo(double longitude, double latitude, int type, int distance, int limitSpeed) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.type = type;
        this.distance = distance;
        this.limitSpeed = limitSpeed;
    }

    protected CameraInfo(Parcel in) {
        // Java evaluates arguments left to right, so the reads run two doubles, then type,
        // distance and limitSpeed, matching writeToParcel. Reordering either side shifts every
        // later field.
        this(in.readDouble(), in.readDouble(), in.readInt(), in.readInt(), in.readInt());
    }

    public static final Creator<CameraInfo> CREATOR = new Creator<CameraInfo>() {
        @Override
        public CameraInfo createFromParcel(Parcel in) {
            return new CameraInfo(in);
        }

        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeInt(type);
        dest.writeInt(distance);
        dest.writeInt(limitSpeed);
    }

    @Override
    public String toString() {
        // Longitude and latitude are left out of the text form.
        return "CameraInfo{type=" + type + ", distance=" + distance + ", limitSpeed=" + limitSpeed + "}";
    }
}
