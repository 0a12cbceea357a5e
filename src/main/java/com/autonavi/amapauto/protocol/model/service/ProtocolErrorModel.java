/*
 * Message model for a failed request, holding one int error code on top of the base protocol
 * fields. Unlike the notification models, its no-argument constructor sets no protocol ID. The
 * five-argument constructor copies the request's protocol ID, callback ID, package name and time
 * stamp so the reply can be matched to it. It is carried as a Parcelable and as JSON, with the
 * error code placed after the base fields.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Failure reply to a client request: the error code, sent to the client's onError with the
 * request's protocol ID, callback ID, package and time stamp.
 */
@FromJson
@ToJson
public class ProtocolErrorModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ProtocolErrorModel> CREATOR = new Parcelable.Creator<ProtocolErrorModel>() {
        @Override
        public ProtocolErrorModel createFromParcel(Parcel in) {
            return new ProtocolErrorModel(in);
        }

        @Override
        public ProtocolErrorModel[] newArray(int size) {
            return new ProtocolErrorModel[size];
        }
    };

    private int errorCode;

    public ProtocolErrorModel() {
    }

    /**
     * Sets only the code; protocol ID, callback ID and package stay at the base defaults unless
     * set afterwards.
     */
    public ProtocolErrorModel(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The client package name is not set here, unlike in ProtocolSuccessModel's request-copying
     * constructor.
     */
    public ProtocolErrorModel(int errorCode, int protocolId, int callbackId, String packageName, long timeStamp) {
        this.errorCode = errorCode;
        setProtocolID(protocolId);
        setCallbackId(callbackId);
        setPackageName(packageName);
        setTimeStamp(timeStamp);
    }

    protected ProtocolErrorModel(Parcel in) {
        super(in);
        errorCode = in.readInt();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Follows the base fields, matching the single readInt in the Parcel constructor.
        dest.writeInt(errorCode);
    }
}
