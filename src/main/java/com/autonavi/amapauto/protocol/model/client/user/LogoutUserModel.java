/*
 * Describes a logout request with four string fields on top of the base protocol model,
 * constructed with protocol ID 30504. Callers either use the two-argument constructor to name the
 * source app and fill the rest by setters, or start empty and set every field; the Parcel
 * constructor and writeToParcel move the four strings after the base fields in one fixed order.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30504: log out the user the source app names.
 */
@FromJson
@ToJson
public class LogoutUserModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<LogoutUserModel> CREATOR = new Parcelable.Creator<LogoutUserModel>() {
        @Override
        public LogoutUserModel createFromParcel(Parcel in) {
            return new LogoutUserModel(in);
        }

        @Override
        public LogoutUserModel[] newArray(int size) {
            return new LogoutUserModel[size];
        }
    };

    private String logoutUserPhone;
    private String sourceApp;
    private String sourceAppName;
    private String logoutUserId;

    public LogoutUserModel() {
        setProtocolID(30504);
    }

    public LogoutUserModel(String sourceApp, String sourceAppName) {
        // this() comes first so the protocol ID is set; phone and user ID stay null until their
        // setters run.
        this();
        this.sourceApp = sourceApp;
        this.sourceAppName = sourceAppName;
    }

    protected LogoutUserModel(Parcel in) {
        super(in);
        // Reads phone, source app, source app name, then user ID, the exact order writeToParcel
        // uses; Parcel strings may be null, so unset fields survive the trip as null.
        logoutUserPhone = in.readString();
        sourceApp = in.readString();
        sourceAppName = in.readString();
        logoutUserId = in.readString();
    }

    public String getLogoutUserPhone() {
        return logoutUserPhone;
    }

    public void setLogoutUserPhone(String logoutUserPhone) {
        this.logoutUserPhone = logoutUserPhone;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    public String getSourceAppName() {
        return sourceAppName;
    }

    public void setSourceAppName(String sourceAppName) {
        this.sourceAppName = sourceAppName;
    }

    public String getLogoutUserId() {
        return logoutUserId;
    }

    public void setLogoutUserId(String logoutUserId) {
        this.logoutUserId = logoutUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so the Parcel constructor can hand the same stream to super(in)
        // before reading these four.
        super.writeToParcel(dest, flags);
        dest.writeString(logoutUserPhone);
        dest.writeString(sourceApp);
        dest.writeString(sourceAppName);
        dest.writeString(logoutUserId);
    }
}
