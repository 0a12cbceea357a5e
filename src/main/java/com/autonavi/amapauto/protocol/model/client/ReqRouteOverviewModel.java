/*
 * Carries the route overview request as one int flag on top of the base protocol model and moves
 * it between processes as a Parcel; the no-arg constructor stamps protocol ID 80076.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80076: show (1) or leave (0) the route overview.
 */
@FromJson
@ToJson
public class ReqRouteOverviewModel extends ProtocolBaseModel {
    /**
     * Android finds this field by name when unmarshalling, and createFromParcel relies on the
     * Parcel constructor reading fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ReqRouteOverviewModel> CREATOR = new Parcelable.Creator<ReqRouteOverviewModel>() {
        @Override
        public ReqRouteOverviewModel createFromParcel(Parcel in) {
            return new ReqRouteOverviewModel(in);
        }

        @Override
        public ReqRouteOverviewModel[] newArray(int size) {
            return new ReqRouteOverviewModel[size];
        }
    };

    private int isShow;

    public ReqRouteOverviewModel() {
        setProtocolID(80076);
    }

    protected ReqRouteOverviewModel(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the base fields first; swapping the
        // order would misread every value.
        isShow = in.readInt();
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isShow);
    }
}
