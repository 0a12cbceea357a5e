package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * GPS state told to other apps (protocol 80033): geolocation 0 when a GPS fix has arrived.
 */
@FromJson
@ToJson
@Keep
public class RspGpsStatusNotifyModel extends ProtocolBaseModel {
    private int geolocation;

    public RspGpsStatusNotifyModel() {
        super();
        setProtocolID(80033);
    }

    public RspGpsStatusNotifyModel(int geolocation) {
        this();
        this.geolocation = geolocation;
    }

    protected RspGpsStatusNotifyModel(Parcel parcel) {
        super(parcel);
        this.geolocation = parcel.readInt();
    }

    public int getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(int geolocation) {
        this.geolocation = geolocation;
    }

    public static final Parcelable.Creator<RspGpsStatusNotifyModel> CREATOR = new Parcelable.Creator<RspGpsStatusNotifyModel>() {
        @Override
        public RspGpsStatusNotifyModel createFromParcel(Parcel parcel) {
            return new RspGpsStatusNotifyModel(parcel);
        }

        @Override
        public RspGpsStatusNotifyModel[] newArray(int size) {
            return new RspGpsStatusNotifyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RspGpsStatusNotifyModel{geolocation=" + geolocation + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(geolocation);
    }
}
