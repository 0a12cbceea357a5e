/*
 * Adds no data of its own to the base model, only a protocol ID set by the no-arg constructor.
 * Parceling and the reading constructor both just delegate to the base class, so the parcel layout
 * is exactly the base layout.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 登录相关protocol model
 */
@Keep
@ToJson
@FromJson
public class LoginAutoMobileModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<LoginAutoMobileModel> CREATOR = new Parcelable.Creator<LoginAutoMobileModel>() {

        @Override
        public LoginAutoMobileModel createFromParcel(final Parcel source) {
            return new LoginAutoMobileModel(source);
        }

        @Override
        public LoginAutoMobileModel[] newArray(final int size) {
            return new LoginAutoMobileModel[size];
        }
    };

    public LoginAutoMobileModel() {
        setProtocolID(30512);
    }

    protected LoginAutoMobileModel(final Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Nothing is written after the base fields, which matches the constructor that reads only
        // through super(in).
        super.writeToParcel(dest, flags);
    }
}
