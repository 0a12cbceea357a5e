/*
 * Carries request 80074 with one int, hudIsOpen, on top of the ProtocolBaseModel fields, and
 * parcels it. Callers may pass the value to the one-argument constructor or set it afterwards.
 * writeToParcel and the Parcel constructor move it after the base fields in matching order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80074: head-up display on (0) or off.
 */
@FromJson
@ToJson
public class ReqHUDnavigationModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqHUDnavigationModel> CREATOR = new Parcelable.Creator<ReqHUDnavigationModel>() {
        @Override
        public ReqHUDnavigationModel createFromParcel(Parcel in) {
            return new ReqHUDnavigationModel(in);
        }

        @Override
        public ReqHUDnavigationModel[] newArray(int size) {
            return new ReqHUDnavigationModel[size];
        }
    };

    /**
     * A new model holds 0 here, so a request built without a setter carries 0, and the parser
     * falls back to that same 0.
     */
    private int hudIsOpen;

    public ReqHUDnavigationModel() {
        setProtocolID(80074);
    }

    /**
     * this() runs first so protocol ID 80074 is set no matter which constructor is used.
     */
    public ReqHUDnavigationModel(int hudIsOpen) {
        this();
        this.hudIsOpen = hudIsOpen;
    }

    protected ReqHUDnavigationModel(Parcel in) {
        super(in);
        hudIsOpen = in.readInt();
    }

    public int getHudIsOpen() {
        return hudIsOpen;
    }

    public void setHudIsOpen(int hudIsOpen) {
        this.hudIsOpen = hudIsOpen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(hudIsOpen);
    }
}
