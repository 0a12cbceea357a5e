/*
 * Wraps a single city name as a Parcelable and as a JsonLube JSON model. It serves as the element
 * type of ProtocolRouteInfo's viaCities list, where it is nested in that class's parcel layout.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A city a planned route passes through.
 */
@FromJson
@ToJson
public class ProtocolCityInfo extends ProtocolBaseModel {
    public static final Parcelable.Creator<ProtocolCityInfo> CREATOR = new Parcelable.Creator<ProtocolCityInfo>() {
        @Override
        public ProtocolCityInfo createFromParcel(Parcel in) {
            return new ProtocolCityInfo(in);
        }

        @Override
        public ProtocolCityInfo[] newArray(int size) {
            return new ProtocolCityInfo[size];
        }
    };

    /**
     * Null after the no-arg constructor. writeString and readString carry a null through the
     * parcel unchanged.
     */
    private String cityName;

    public ProtocolCityInfo() {
    }

    public ProtocolCityInfo(String cityName) {
        this.cityName = cityName;
    }

    protected ProtocolCityInfo(Parcel in) {
        super(in);
        cityName = in.readString();
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base class's data, matching the read order in the Parcel constructor.
        dest.writeString(cityName);
    }
}
