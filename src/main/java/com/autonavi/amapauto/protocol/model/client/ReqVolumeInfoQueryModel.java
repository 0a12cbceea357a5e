/*
 * Carries a volume level and maximum as a protocol request for Parcel and JSON transport. The
 * no-argument and two-argument constructors set protocol ID 80015. The Parcel constructor reads
 * base state, then the two ints in writeToParcel's order.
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
public class ReqVolumeInfoQueryModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqVolumeInfoQueryModel> CREATOR = new Parcelable.Creator<ReqVolumeInfoQueryModel>() {
        @Override
        public ReqVolumeInfoQueryModel createFromParcel(Parcel parcel) {
            return new ReqVolumeInfoQueryModel(parcel);
        }

        @Override
        public ReqVolumeInfoQueryModel[] newArray(int size) {
            return new ReqVolumeInfoQueryModel[size];
        }
    };
    /**
     * Both start at -1 rather than 0, so a model built without values, or parsed from JSON lacking
     * these keys, reports -1 for level and max.
     */
    private int volumeLevel = -1;
    private int volumeMax = -1;

    public ReqVolumeInfoQueryModel() {
        setProtocolID(80015);
    }

    public ReqVolumeInfoQueryModel(int volumeLevel, int volumeMax) {
        this.volumeLevel = volumeLevel;
        this.volumeMax = volumeMax;
        setProtocolID(80015);
    }

    /**
     * There is no setProtocolID call here, so the instance carries whatever super(parcel)
     * restores; the two reads overwrite the -1 initializers.
     */
    protected ReqVolumeInfoQueryModel(Parcel parcel) {
        super(parcel);
        this.volumeLevel = parcel.readInt();
        this.volumeMax = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getVolumeLevel() {
        return this.volumeLevel;
    }

    public int getVolumeMax() {
        return this.volumeMax;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public void setVolumeMax(int volumeMax) {
        this.volumeMax = volumeMax;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.volumeLevel);
        parcel.writeInt(this.volumeMax);
    }
}
