/*
 * Carries a request with no fields of its own, only the base protocol fields, under protocol ID
 * 80056, and moves through Parcel via CREATOR and through JSON via its generated parser and
 * serializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
@Keep
public class ReqSystemDayNightModeModel extends ProtocolBaseModel {

    /**
     * Every instance built this way, including the JSON parser's, gets protocol ID 80056.
     */
    public ReqSystemDayNightModeModel() {
        super();
        setProtocolID(80056);
    }

    /**
     * Adds nothing to super(parcel), matching writeToParcel, which adds nothing to the base write.
     */
    protected ReqSystemDayNightModeModel(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<ReqSystemDayNightModeModel> CREATOR = new Parcelable.Creator<ReqSystemDayNightModeModel>() {
        @Override
        public ReqSystemDayNightModeModel createFromParcel(Parcel source) {
            return createModel(source);
        }

        @Override
        public ReqSystemDayNightModeModel[] newArray(int size) {
            return createArray(size);
        }

        public ReqSystemDayNightModeModel createModel(Parcel parcel) {
            return new ReqSystemDayNightModeModel(parcel);
        }

        public ReqSystemDayNightModeModel[] createArray(int size) {
            return new ReqSystemDayNightModeModel[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns an empty string since there are no own fields; base fields are not shown.
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
