/*
 * Carries a share-trip request with protocol ID 30411 that holds one phone number, along with
 * public status codes numbered 0 to 5, from success to running. It crosses processes as a Parcel,
 * with the base fields first and phoneNum last, and as JSON through the companion parser and
 * serializer.
 */
package com.autonavi.amapauto.protocol.model.client.drive_module;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

/**
 * 共享行程 - 入参
 */
@Keep
@FromJson
@ToJson
public class ShareTripByTelNumModel extends ProtocolBaseModel {
    private static final String VERSION = "1.0";// 版本号
    /**
     * Annotated as required, but the constructor and setter take any string, including null or
     * empty. The JSON parser seeds it with an empty string.
     */
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String phoneNum;// 待分享手机号

    /**
     * The status codes are plain ints compared by value and are not part of the Parcel or JSON
     * payload.
     */
    public static int SHARE_TRIP_STATUS_SUC = 0;
    public static int SHARE_TRIP_STATUS_FAILED = 1;
    public static int SHARE_TRIP_STATUS_NET_UNREACHED = 2;
    public static int SHARE_TRIP_STATUS_NO_ROUTE = 3;
    public static int SHARE_TRIP_STATUS_TEL_NUM_ERR = 4;
    public static int SHARE_TRIP_STATUS_RUNNING = 5;

    public ShareTripByTelNumModel(String phoneNum) {
        this.phoneNum = phoneNum;
        this.setProtocolID(30411);
    }

    protected ShareTripByTelNumModel(Parcel parcel) {
        super(parcel);
        this.phoneNum = parcel.readString();
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.phoneNum);
    }

    public static final Creator<ShareTripByTelNumModel> CREATOR = new Creator<ShareTripByTelNumModel>() {
        @Override
        public ShareTripByTelNumModel createFromParcel(Parcel in) {
            return new ShareTripByTelNumModel(in);
        }

        @Override
        public ShareTripByTelNumModel[] newArray(int size) {
            return new ShareTripByTelNumModel[size];
        }
    };
}
