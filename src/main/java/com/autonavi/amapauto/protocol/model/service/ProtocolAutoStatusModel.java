/*
 * Message model for an app-status notification: one int status on top of the base protocol fields.
 * The no-argument constructor stamps protocol ID 30200. It is carried across processes as a
 * Parcelable and through JSON under the key autoStatus by its generated parser and serializer. The
 * Parcel constructor and writeToParcel must keep the base fields first and autoStatus after them.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification: state of the app (started, in front, muted ...).
 */
@FromJson
@ToJson
public class ProtocolAutoStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ProtocolAutoStatusModel> CREATOR = new Parcelable.Creator<ProtocolAutoStatusModel>() {
        @Override
        public ProtocolAutoStatusModel createFromParcel(Parcel in) {
            return new ProtocolAutoStatusModel(in);
        }

        @Override
        public ProtocolAutoStatusModel[] newArray(int size) {
            return new ProtocolAutoStatusModel[size];
        }
    };

    /**
     * Plain int with no range check; nothing here gives meaning to particular values.
     */
    private int autoStatus;

    public ProtocolAutoStatusModel() {
        setProtocolID(30200);
    }

    protected ProtocolAutoStatusModel(Parcel in) {
        super(in);
        autoStatus = in.readInt();
    }

    public int getAutoStatus() {
        return autoStatus;
    }

    public void setAutoStatus(int autoStatus) {
        this.autoStatus = autoStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Mirrors the single readInt in the Parcel constructor.
        dest.writeInt(autoStatus);
    }

    /** Same as setAutoStatus(), the name its callers use. */
    public void setStatus(int autoStatus) {
        this.autoStatus = autoStatus;
    }
}
