/*
 * Carries the outcome of binding the car account, together with the bound user's id, name and
 * avatar, tagged with protocol ID 30503. It crosses processes as a Parcelable: the base fields
 * come first, then the four own fields in a fixed order that the parcel constructor and
 * writeToParcel share. JSON goes through the companion parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification: outcome of binding the car account.
 */
@FromJson
@ToJson
public class NotifyBindCarAutoUserModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<NotifyBindCarAutoUserModel> CREATOR = new Parcelable.Creator<NotifyBindCarAutoUserModel>() {
        @Override
        public NotifyBindCarAutoUserModel createFromParcel(Parcel in) {
            return new NotifyBindCarAutoUserModel(in);
        }

        @Override
        public NotifyBindCarAutoUserModel[] newArray(int size) {
            return new NotifyBindCarAutoUserModel[size];
        }
    };

    private boolean bindingSuccess;
    private String autoUserId;
    private String autoUserName;
    private String autoUserAvatar;

    public NotifyBindCarAutoUserModel() {
        // Both non-parcel constructors pass through this line, so instances built that way carry
        // protocol ID 30503.
        setProtocolID(30503);
    }

    public NotifyBindCarAutoUserModel(boolean bindingSuccess) {
        // Delegating to the no-argument constructor sets the protocol ID; the three user strings
        // stay null.
        this();
        this.bindingSuccess = bindingSuccess;
    }

    protected NotifyBindCarAutoUserModel(Parcel in) {
        super(in);
        // The flag travels as a single byte, and any non-zero byte reads back as true.
        bindingSuccess = in.readByte() != 0;
        // Each string may be null, and writeString and readString carry null through unchanged.
        // Their order must match writeToParcel.
        autoUserId = in.readString();
        autoUserName = in.readString();
        autoUserAvatar = in.readString();
    }

    public boolean getBindingSuccess() {
        return bindingSuccess;
    }

    public void setBindingSuccess(boolean bindingSuccess) {
        this.bindingSuccess = bindingSuccess;
    }

    public String getAutoUserId() {
        return autoUserId;
    }

    public void setAutoUserId(String autoUserId) {
        this.autoUserId = autoUserId;
    }

    public String getAutoUserName() {
        return autoUserName;
    }

    public void setAutoUserName(String autoUserName) {
        this.autoUserName = autoUserName;
    }

    public String getAutoUserAvatar() {
        return autoUserAvatar;
    }

    public void setAutoUserAvatar(String autoUserAvatar) {
        this.autoUserAvatar = autoUserAvatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes 1 for true and 0 for false, the pair that the parcel constructor decodes.
        dest.writeByte((byte) (bindingSuccess ? 1 : 0));
        dest.writeString(autoUserId);
        dest.writeString(autoUserName);
        dest.writeString(autoUserAvatar);
    }
}
