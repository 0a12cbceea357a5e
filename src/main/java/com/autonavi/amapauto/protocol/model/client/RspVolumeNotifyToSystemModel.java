/*
 * Carries one volume level in a protocol message with ID 80014, moved either as a Parcel or as
 * JSON. Unlike RspVolumeNotifyToAutoModel, its volumeLevel has no field annotation, so no required
 * flag or 0..100 range is declared. In the Parcel form the base fields come first and the level
 * last.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
@Keep
public class RspVolumeNotifyToSystemModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspVolumeNotifyToSystemModel> CREATOR = new Parcelable.Creator<RspVolumeNotifyToSystemModel>() {
        public RspVolumeNotifyToSystemModel fromParcel(Parcel parcel) {
            return new RspVolumeNotifyToSystemModel(parcel);
        }

        public RspVolumeNotifyToSystemModel[] createArray(int size) {
            return new RspVolumeNotifyToSystemModel[size];
        }

        @Override
        public RspVolumeNotifyToSystemModel createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public RspVolumeNotifyToSystemModel[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * Stays 0 when the no-argument constructor is used, until setVolumeLevel is called.
     */
    private int volumeLevel;

    public RspVolumeNotifyToSystemModel() {
        setProtocolID(80014);
    }

    public RspVolumeNotifyToSystemModel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
        setProtocolID(80014);
    }

    /**
     * The read order must match writeToParcel: base fields via super(in), then the single int.
     */
    protected RspVolumeNotifyToSystemModel(Parcel in) {
        super(in);
        this.volumeLevel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.volumeLevel);
    }

    public int getVolumeLevel() {
        return this.volumeLevel;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }
}
