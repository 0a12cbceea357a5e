/*
 * Carries the launchAuto value of the clear-history request and stamps protocol ID 80042 in its
 * no-arg constructor. As a Parcelable it writes the base fields first and launchAuto last. It goes
 * to and from JSON through the matching _JsonLubeParser and _JsonLubeSerializer classes.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80042: clear the history.
 */
@FromJson
@ToJson
public class ReqClearHistoryOperationRecordModel extends ProtocolBaseModel {
    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel. newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<ReqClearHistoryOperationRecordModel> CREATOR = new Parcelable.Creator<ReqClearHistoryOperationRecordModel>() {
        @Override
        public ReqClearHistoryOperationRecordModel createFromParcel(Parcel in) {
            return new ReqClearHistoryOperationRecordModel(in);
        }

        @Override
        public ReqClearHistoryOperationRecordModel[] newArray(int size) {
            return new ReqClearHistoryOperationRecordModel[size];
        }
    };

    private int launchAuto;

    public ReqClearHistoryOperationRecordModel() {
        setProtocolID(80042);
    }

    protected ReqClearHistoryOperationRecordModel(Parcel in) {
        super(in);
        // This is read after super(in), matching writeToParcel, which writes launchAuto after
        // super.writeToParcel. Reordering either side shifts every later value.
        launchAuto = in.readInt();
    }

    public int getLaunchAuto() {
        return launchAuto;
    }

    public void setLaunchAuto(int launchAuto) {
        this.launchAuto = launchAuto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(launchAuto);
    }
}
