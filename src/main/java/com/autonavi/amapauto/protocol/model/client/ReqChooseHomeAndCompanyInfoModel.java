/*
 * Carries one int, isCancel, for a home or company choice request beside the shared protocol
 * fields. The no-arg constructor stamps protocol ID 80127, and the value parcels after the base
 * fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80127: choose home or company (0 cancels).
 */
@FromJson
@ToJson
public class ReqChooseHomeAndCompanyInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqChooseHomeAndCompanyInfoModel> CREATOR = new Parcelable.Creator<ReqChooseHomeAndCompanyInfoModel>() {
        @Override
        public ReqChooseHomeAndCompanyInfoModel createFromParcel(Parcel in) {
            return new ReqChooseHomeAndCompanyInfoModel(in);
        }

        @Override
        public ReqChooseHomeAndCompanyInfoModel[] newArray(int size) {
            return new ReqChooseHomeAndCompanyInfoModel[size];
        }
    };

    /**
     * Kept as an int rather than a boolean and stored without any check, so the parcel carries it
     * as a full int.
     */
    private int isCancel;

    public ReqChooseHomeAndCompanyInfoModel() {
        setProtocolID(80127);
    }

    protected ReqChooseHomeAndCompanyInfoModel(Parcel in) {
        super(in);
        // Must follow super(in) and match the single writeInt in writeToParcel, or the fields
        // would misalign.
        isCancel = in.readInt();
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isCancel);
    }
}
