/*
 * Reports whether a logout succeeded as a single flag. The flag is carried across a Parcel after
 * the base fields and converted to JSON by the companion classes.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Outcome of a logout.
 */
@FromJson
@ToJson
public class ResponseLogoutModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ResponseLogoutModel> CREATOR = new Parcelable.Creator<ResponseLogoutModel>() {
        @Override
        public ResponseLogoutModel createFromParcel(Parcel in) {
            return new ResponseLogoutModel(in);
        }

        @Override
        public ResponseLogoutModel[] newArray(int size) {
            return new ResponseLogoutModel[size];
        }
    };

    /**
     * Defaults to false when the model is built with the no-argument constructor.
     */
    private boolean success;

    public ResponseLogoutModel() {
    }

    /**
     * Sets only the flag; the base fields keep their defaults.
     */
    public ResponseLogoutModel(boolean success) {
        this.success = success;
    }

    protected ResponseLogoutModel(Parcel in) {
        super(in);
        // Stored as one byte. Any non-zero value reads back as true, matching the 1 or 0 that
        // writeToParcel writes.
        success = in.readByte() != 0;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (success ? 1 : 0));
    }
}
