/*
 * Carries a request with no fields of its own, only the base protocol fields, under protocol ID
 * 80075. CREATOR rebuilds it from a Parcel, the generated parser builds it from JSON, and
 * writeToParcel and the serializer write it back, with all data handled by the base class.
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
public class ReqSpeedLimitSwitchStateNotifyModel extends ProtocolBaseModel {

    /**
     * Each instance made here, including those built by the JSON parser, gets 80075 as its
     * protocol ID.
     */
    public ReqSpeedLimitSwitchStateNotifyModel() {
        super();
        setProtocolID(80075);
    }

    /**
     * Reads nothing beyond super(parcel), which matches writeToParcel writing nothing beyond the
     * base class.
     */
    protected ReqSpeedLimitSwitchStateNotifyModel(Parcel parcel) {
        super(parcel);
    }

    /**
     * createFromParcel and newArray delegate to the two helper methods, which just build the
     * object or a null-filled array of the given size.
     */
    public static final Parcelable.Creator<ReqSpeedLimitSwitchStateNotifyModel> CREATOR = new Parcelable.Creator<ReqSpeedLimitSwitchStateNotifyModel>() {
        @Override
        public ReqSpeedLimitSwitchStateNotifyModel createFromParcel(Parcel source) {
            return createModel(source);
        }

        @Override
        public ReqSpeedLimitSwitchStateNotifyModel[] newArray(int size) {
            return createArray(size);
        }

        public ReqSpeedLimitSwitchStateNotifyModel createModel(Parcel parcel) {
            return new ReqSpeedLimitSwitchStateNotifyModel(parcel);
        }

        public ReqSpeedLimitSwitchStateNotifyModel[] createArray(int size) {
            return new ReqSpeedLimitSwitchStateNotifyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Empty because there are no own fields to list; the base fields are not included.
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
