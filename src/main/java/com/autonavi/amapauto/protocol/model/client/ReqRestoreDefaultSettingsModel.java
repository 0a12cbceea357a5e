/*
 * Request model with protocol id 80043 that carries no data beyond the base fields. Its Parcel
 * constructor and writeToParcel only forward to the base class, so its parcel layout is the same
 * as the base layout.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80043: restore default settings.
 */
@FromJson
@ToJson
public class ReqRestoreDefaultSettingsModel extends ProtocolBaseModel {
    /**
     * CREATOR is the static field that Android's Parcel code uses to rebuild this model on the
     * receiving side.
     */
    public static final Parcelable.Creator<ReqRestoreDefaultSettingsModel> CREATOR = new Parcelable.Creator<ReqRestoreDefaultSettingsModel>() {
        @Override
        public ReqRestoreDefaultSettingsModel createFromParcel(Parcel in) {
            return new ReqRestoreDefaultSettingsModel(in);
        }

        @Override
        public ReqRestoreDefaultSettingsModel[] newArray(int size) {
            return new ReqRestoreDefaultSettingsModel[size];
        }
    };

    /**
     * The protocol id is set here only, not when rebuilding from a Parcel.
     */
    public ReqRestoreDefaultSettingsModel() {
        setProtocolID(80043);
    }

    /**
     * The read side consumes exactly what super.writeToParcel wrote, with nothing after it.
     */
    protected ReqRestoreDefaultSettingsModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added later must be written here after the base data and read at the same position
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
