/*
 * Holds request 80110 with four int settings for an extra screen's map, on top of the shared
 * fields of ProtocolBaseModel, and carries them between processes as a Parcelable. The no-argument
 * constructor stamps the protocol ID and the setters fill the four ints. writeToParcel appends
 * those ints after the base fields. CREATOR rebuilds an instance through the Parcel constructor,
 * which must read the same four ints in the same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80110: map settings of an extra screen.
 */
@FromJson
@ToJson
public class ReqExternalScreenActionModel extends ProtocolBaseModel {
    /**
     * Android's Parcel machinery finds this public static field by name to unparcel instances;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<ReqExternalScreenActionModel> CREATOR = new Parcelable.Creator<ReqExternalScreenActionModel>() {
        @Override
        public ReqExternalScreenActionModel createFromParcel(Parcel in) {
            return new ReqExternalScreenActionModel(in);
        }

        @Override
        public ReqExternalScreenActionModel[] newArray(int size) {
            return new ReqExternalScreenActionModel[size];
        }
    };

    /**
     * All four ints start at 0 on a new model, and the companion parser falls back to that 0 when
     * a key is absent.
     */
    private int externalEngineId;
    private int externalMapLevel;
    private int externalMapMode;
    private int externalMapPosition;

    public ReqExternalScreenActionModel() {
        setProtocolID(80110);
    }

    /**
     * Base fields are read first through super, then engine id, level, mode and position in that
     * order. This has to match writeToParcel exactly, or every later value shifts into the wrong
     * field.
     */
    protected ReqExternalScreenActionModel(Parcel in) {
        super(in);
        externalEngineId = in.readInt();
        externalMapLevel = in.readInt();
        externalMapMode = in.readInt();
        externalMapPosition = in.readInt();
    }

    public int getExternalEngineId() {
        return externalEngineId;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    public int getExternalMapLevel() {
        return externalMapLevel;
    }

    public void setExternalMapLevel(int externalMapLevel) {
        this.externalMapLevel = externalMapLevel;
    }

    public int getExternalMapMode() {
        return externalMapMode;
    }

    public void setExternalMapMode(int externalMapMode) {
        this.externalMapMode = externalMapMode;
    }

    public int getExternalMapPosition() {
        return externalMapPosition;
    }

    public void setExternalMapPosition(int externalMapPosition) {
        this.externalMapPosition = externalMapPosition;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(externalEngineId);
        dest.writeInt(externalMapLevel);
        dest.writeInt(externalMapMode);
        dest.writeInt(externalMapPosition);
    }
}
