/*
 * Holds one int, geolocation, for protocol ID 80033 and carries it through Parcels and JSON. Both
 * public constructors end with the ID set; the Parcel constructor instead relies on super(in). The
 * base-class fields are parcelled before geolocation.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80033: GPS state.
 */
@FromJson
@ToJson
public class RspGpsStatusNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspGpsStatusNotifyModel> CREATOR = new Parcelable.Creator<RspGpsStatusNotifyModel>() {
        @Override
        public RspGpsStatusNotifyModel createFromParcel(Parcel in) {
            return new RspGpsStatusNotifyModel(in);
        }

        @Override
        public RspGpsStatusNotifyModel[] newArray(int size) {
            return new RspGpsStatusNotifyModel[size];
        }
    };

    /**
     * Defaults to 0 when built with the no-argument constructor or parsed from JSON without the
     * key.
     */
    private int geolocation;

    public RspGpsStatusNotifyModel() {
        setProtocolID(80033);
    }

    /**
     * Chains to this() first so the protocol ID is stamped before geolocation is assigned; new
     * RspGpsStatusNotifyModel(1) yields ID 80033 with geolocation 1.
     */
    public RspGpsStatusNotifyModel(int geolocation) {
        this();
        this.geolocation = geolocation;
    }

    protected RspGpsStatusNotifyModel(Parcel in) {
        super(in);
        geolocation = in.readInt();
    }

    public int getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(int geolocation) {
        this.geolocation = geolocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(geolocation);
    }
}
