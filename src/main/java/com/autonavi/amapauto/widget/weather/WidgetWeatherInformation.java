/*
 * Carries the temperature and weather text across a Parcel. writeToParcel writes the two strings,
 * the Parcel constructor reads them back in the same order, and CREATOR rebuilds instances from
 * that constructor.
 */
package com.autonavi.amapauto.widget.weather;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The weather the widget's silent card shows, sent in the weather broadcast.
 */
public class WidgetWeatherInformation implements Parcelable {
    public String temperature;
    public String weather;

    public WidgetWeatherInformation() {
    }

    protected WidgetWeatherInformation(Parcel in) {
        // The read order must match writeToParcel: temperature first, then weather. A null string
        // comes back as null.
        temperature = in.readString();
        weather = in.readString();
    }

    public static final Creator<WidgetWeatherInformation> CREATOR = new Creator<WidgetWeatherInformation>() {
        @Override
        public WidgetWeatherInformation createFromParcel(Parcel in) {
            return new WidgetWeatherInformation(in);
        }

        @Override
        public WidgetWeatherInformation[] newArray(int size) {
            return new WidgetWeatherInformation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(temperature);
        dest.writeString(weather);
    }
}
