/*
 * Reports the car account's login state together with the user's id, name and avatar, tagged with
 * protocol ID 30510. The parcel form is the base fields, then loginState, id, name and avatar, and
 * the parcel constructor reads them in that same order. JSON goes through the companion parser.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 30510: login state of the car account.
 */
@FromJson
@ToJson
public class SendAutoLoginStateModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SendAutoLoginStateModel> CREATOR = new Parcelable.Creator<SendAutoLoginStateModel>() {
        @Override
        public SendAutoLoginStateModel createFromParcel(Parcel in) {
            return new SendAutoLoginStateModel(in);
        }

        @Override
        public SendAutoLoginStateModel[] newArray(int size) {
            return new SendAutoLoginStateModel[size];
        }
    };

    /**
     * This class stores any int unchanged and defaults it to 0.
     */
    private int loginState;
    private String autoUserId;
    private String autoUserName;
    private String autoUserAvatar;

    public SendAutoLoginStateModel() {
        // Both non-parcel constructors reach this line, so instances built that way carry protocol
        // ID 30510.
        setProtocolID(30510);
    }

    public SendAutoLoginStateModel(int loginState) {
        // Delegates to the no-argument constructor for the protocol ID; the three user strings
        // stay null.
        this();
        this.loginState = loginState;
    }

    protected SendAutoLoginStateModel(Parcel in) {
        super(in);
        // Reads must mirror writeToParcel: moving loginState after the strings would misread every
        // field that follows it.
        loginState = in.readInt();
        autoUserId = in.readString();
        autoUserName = in.readString();
        autoUserAvatar = in.readString();
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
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
        dest.writeInt(loginState);
        dest.writeString(autoUserId);
        dest.writeString(autoUserName);
        dest.writeString(autoUserAvatar);
    }
}
