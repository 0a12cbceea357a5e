/*
 * Carries a single volume level in a protocol message whose ID is 80013, and can travel as a
 * Parcel or as JSON. Both public constructors stamp the protocol ID. The Parcel path handles the
 * base-class fields first and volumeLevel last, and the Parcel constructor must read in exactly
 * the order writeToParcel writes.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@FromJson
@ToJson
@Keep
public class RspVolumeNotifyToAutoModel extends ProtocolBaseModel {
    /**
     * createFromParcel and newArray only forward to fromParcel and createArray, which build the
     * object from the Parcel or allocate the array.
     */
    public static final Parcelable.Creator<RspVolumeNotifyToAutoModel> CREATOR = new Parcelable.Creator<RspVolumeNotifyToAutoModel>() {
        public RspVolumeNotifyToAutoModel fromParcel(Parcel parcel) {
            return new RspVolumeNotifyToAutoModel(parcel);
        }

        public RspVolumeNotifyToAutoModel[] createArray(int size) {
            return new RspVolumeNotifyToAutoModel[size];
        }

        @Override
        public RspVolumeNotifyToAutoModel createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public RspVolumeNotifyToAutoModel[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * Declares the level as required and bounded to 0..100. The constructor and setVolumeLevel
     * store any int as given.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 100, minValue = 0)
    private int volumeLevel;

    public RspVolumeNotifyToAutoModel() {
        setProtocolID(80013);
    }

    public RspVolumeNotifyToAutoModel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
        setProtocolID(80013);
    }

    /**
     * super(in) must consume all base fields before readInt, mirroring the super.writeToParcel
     * call that precedes writeInt.
     */
    protected RspVolumeNotifyToAutoModel(Parcel in) {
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
