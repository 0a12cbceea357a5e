/*
 * Holds an engine ID and a float map level as a protocol model with ID 80100, and carries them
 * through Parcel here and through JSON in its companion classes. The no-arg and two-value
 * constructors both set the protocol ID. The Parcel constructor instead restores state: it reads
 * the base fields through super, then its own int and float, in the same order writeToParcel emits
 * them.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80100: map scale of an extra screen.
 */
@FromJson
@ToJson
public class RspScaleLevelNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspScaleLevelNotifyModel> CREATOR = new Parcelable.Creator<RspScaleLevelNotifyModel>() {
        @Override
        public RspScaleLevelNotifyModel createFromParcel(Parcel in) {
            return new RspScaleLevelNotifyModel(in);
        }

        @Override
        public RspScaleLevelNotifyModel[] newArray(int size) {
            return new RspScaleLevelNotifyModel[size];
        }
    };

    private int externalEngineId;
    private float externalMapLevel;

    public RspScaleLevelNotifyModel() {
        setProtocolID(80100);
    }

    /**
     * Calls this() first so the protocol ID is set before the two values are stored.
     */
    public RspScaleLevelNotifyModel(int externalEngineId, float externalMapLevel) {
        this();
        this.externalEngineId = externalEngineId;
        this.externalMapLevel = externalMapLevel;
    }

    protected RspScaleLevelNotifyModel(Parcel in) {
        super(in);
        externalEngineId = in.readInt();
        // Must stay after readInt to match writeToParcel; swapping the reads would make each field
        // take the other's bytes.
        externalMapLevel = in.readFloat();
    }

    public int getExternalEngineId() {
        return externalEngineId;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    public float getExternalMapLevel() {
        return externalMapLevel;
    }

    public void setExternalMapLevel(float externalMapLevel) {
        this.externalMapLevel = externalMapLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(externalEngineId);
        dest.writeFloat(externalMapLevel);
    }
}
