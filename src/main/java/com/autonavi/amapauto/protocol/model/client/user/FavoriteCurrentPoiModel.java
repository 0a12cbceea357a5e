/*
 * Holds a point of interest (id, name, address, phone and coordinates) plus an int success flag,
 * and carries them as a Parcelable and, through the generated JSON helpers, as JSON. Those helpers
 * read and write the POI details as public fields and reach the flag through its accessors.
 * Parceling writes the base fields, then the flag, then the POI details only when the data version
 * is at least 1, and the reading constructor follows that same order.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 *  请求收藏当前引导目的地model
 */
@Keep
@ToJson
@FromJson
public class FavoriteCurrentPoiModel extends ProtocolBaseModel {
    /**
     * Rebuilds instances through the Parcel constructor, so that constructor's read order must
     * match writeToParcel field for field.
     */
    public static final Parcelable.Creator<FavoriteCurrentPoiModel> CREATOR = new Parcelable.Creator<FavoriteCurrentPoiModel>() {

        @Override
        public FavoriteCurrentPoiModel createFromParcel(final Parcel source) {
            return new FavoriteCurrentPoiModel(source);
        }

        @Override
        public FavoriteCurrentPoiModel[] newArray(final int size) {
            return new FavoriteCurrentPoiModel[size];
        }
    };
    
    public String addr;
    public double lat;
    public double lon;
    public String phone;
    public String poiId;
    public String poiName;
    /**
     * An int with no range check in this class; it is parceled even when the POI details are not.
     */
    private int isFavoriteSuccess;

    public FavoriteCurrentPoiModel() {
        // The Parcel constructor calls super(parcel) and not this constructor, so any protocol ID
        // on a parceled copy comes from the base class.
        setProtocolID(30004);
    }

    protected FavoriteCurrentPoiModel(final Parcel parcel) {
        super(parcel);
        this.isFavoriteSuccess = parcel.readInt();
        // Must use the same version test as writeToParcel; a parcel with version 0 ends after the
        // flag, leaving the strings null and both coordinates at 0.0.
        if (getDataVersion() >= 1) {
            this.poiId = parcel.readString();
            this.poiName = parcel.readString();
            this.addr = parcel.readString();
            this.phone = parcel.readString();
            this.lat = parcel.readDouble();
            this.lon = parcel.readDouble();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddr() {
        return this.addr;
    }

    public int getIsFavoriteSuccess() {
        return this.isFavoriteSuccess;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLon() {
        return this.lon;
    }

    @Override
    public int getModelVersion() {
        // Returns 1, the same threshold the parcel code compares getDataVersion against.
        return 1;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public String getPoiName() {
        return this.poiName;
    }

    public void setAddr(final String addr) {
        this.addr = addr;
    }

    public void setIsFavoriteSuccess(final int isFavoriteSuccess) {
        this.isFavoriteSuccess = isFavoriteSuccess;
    }

    public void setLat(final double lat) {
        this.lat = lat;
    }

    public void setLon(final double lon) {
        this.lon = lon;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setPoiId(final String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(final String poiName) {
        this.poiName = poiName;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isFavoriteSuccess);
        // The strings go before the two doubles; changing this order without changing the
        // constructor would shift every later read.
        if (getDataVersion() >= 1) {
            dest.writeString(this.poiId);
            dest.writeString(this.poiName);
            dest.writeString(this.addr);
            dest.writeString(this.phone);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
        }
    }
}
