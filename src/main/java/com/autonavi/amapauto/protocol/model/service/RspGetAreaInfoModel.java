/*
 * Holds an area answer for protocol ID 80030: an int areaCode and four name strings, countryName,
 * provinceName, cityName and districyName. The no-argument constructor stamps the ID; the Parcel
 * constructor does not, relying on super(in). writeToParcel and the Parcel constructor keep one
 * fixed order, base fields, areaCode, then the four strings as declared, and must change together.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Answer 80030: area of a position.
 */
@FromJson
@ToJson
public class RspGetAreaInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspGetAreaInfoModel> CREATOR = new Parcelable.Creator<RspGetAreaInfoModel>() {
        @Override
        public RspGetAreaInfoModel createFromParcel(Parcel in) {
            return new RspGetAreaInfoModel(in);
        }

        @Override
        public RspGetAreaInfoModel[] newArray(int size) {
            return new RspGetAreaInfoModel[size];
        }
    };

    /**
     * Defaults to 0 until set; the name fields default to null.
     */
    private int areaCode;
    private String countryName;
    private String provinceName;
    private String cityName;
    private String districyName;

    public RspGetAreaInfoModel() {
        setProtocolID(80030);
    }

    /**
     * The four strings share one type, so reading them out of order would not throw: swapping the
     * cityName and provinceName reads would put the city value into provinceName and the province
     * into cityName.
     */
    protected RspGetAreaInfoModel(Parcel in) {
        super(in);
        areaCode = in.readInt();
        countryName = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        districyName = in.readString();
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistricyName() {
        return districyName;
    }

    public void setDistricyName(String districyName) {
        this.districyName = districyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(areaCode);
        // writeString accepts null and readString returns it as null, so unset names survive a
        // round trip.
        dest.writeString(countryName);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(districyName);
    }
}
