/*
 * Request model with protocol id 80115 that carries one boolean, autoIsOpenNetworkLocation. It is
 * parcelled as a single byte after the base fields and mapped to JSON by the matching parser and
 * serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80115: network positioning on or off.
 */
@FromJson
@ToJson
public class ReqNetworkPositionSwitchModel extends ProtocolBaseModel {
    /**
     * Static CREATOR that Android uses to rebuild this model from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<ReqNetworkPositionSwitchModel> CREATOR = new Parcelable.Creator<ReqNetworkPositionSwitchModel>() {
        @Override
        public ReqNetworkPositionSwitchModel createFromParcel(Parcel in) {
            return new ReqNetworkPositionSwitchModel(in);
        }

        @Override
        public ReqNetworkPositionSwitchModel[] newArray(int size) {
            return new ReqNetworkPositionSwitchModel[size];
        }
    };

    private boolean autoIsOpenNetworkLocation;

    public ReqNetworkPositionSwitchModel() {
        setProtocolID(80115);
    }

    /**
     * The base fields must be read before the flag byte because writeToParcel writes them first.
     */
    protected ReqNetworkPositionSwitchModel(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, so only a written 0 restores false.
        autoIsOpenNetworkLocation = in.readByte() != 0;
    }

    public boolean getAutoIsOpenNetworkLocation() {
        return autoIsOpenNetworkLocation;
    }

    public void setAutoIsOpenNetworkLocation(boolean autoIsOpenNetworkLocation) {
        this.autoIsOpenNetworkLocation = autoIsOpenNetworkLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stored as 1 or 0 because Parcel has no boolean write paired with the byte read above.
        dest.writeByte((byte) (autoIsOpenNetworkLocation ? 1 : 0));
    }
}
