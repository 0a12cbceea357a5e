/*
 * Carries notification 80069 about the traffic report view and its result as four ints on top of
 * the base protocol fields. Over a Parcel, the Parcel constructor reads back exactly what
 * writeToParcel writes. Over JSON, the matching JsonLube parser and serializer use the same key
 * names.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80069: traffic report view and outcome.
 */
@FromJson
@ToJson
public class RspTrafficEventsReportModel extends ProtocolBaseModel {
    /**
     * Parcelable requires this creator, which rebuilds an instance through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RspTrafficEventsReportModel> CREATOR = new Parcelable.Creator<RspTrafficEventsReportModel>() {
        @Override
        public RspTrafficEventsReportModel createFromParcel(Parcel in) {
            return new RspTrafficEventsReportModel(in);
        }

        @Override
        public RspTrafficEventsReportModel[] newArray(int size) {
            return new RspTrafficEventsReportModel[size];
        }
    };

    /**
     * These are stored as int, not boolean, so whatever value the sender sets is carried unchanged
     * through both the Parcel and the JSON.
     */
    private int isReportViewShow;
    private int isReportViewClose;
    private int isManualTrafficReportGuide;
    private int reportResultCode;

    /**
     * Fixes the protocol ID at 80069. The Parcel constructor does not run this and takes its base
     * state from super(in) instead.
     */
    public RspTrafficEventsReportModel() {
        setProtocolID(80069);
    }

    /**
     * Reads the base fields first, then the four ints in the order writeToParcel writes them.
     * Reordering either side alone would shift every value into the wrong field.
     */
    protected RspTrafficEventsReportModel(Parcel in) {
        super(in);
        isReportViewShow = in.readInt();
        isReportViewClose = in.readInt();
        isManualTrafficReportGuide = in.readInt();
        reportResultCode = in.readInt();
    }

    public int getIsReportViewShow() {
        return isReportViewShow;
    }

    public void setIsReportViewShow(int isReportViewShow) {
        this.isReportViewShow = isReportViewShow;
    }

    public int getIsReportViewClose() {
        return isReportViewClose;
    }

    public void setIsReportViewClose(int isReportViewClose) {
        this.isReportViewClose = isReportViewClose;
    }

    public int getIsManualTrafficReportGuide() {
        return isManualTrafficReportGuide;
    }

    public void setIsManualTrafficReportGuide(int isManualTrafficReportGuide) {
        this.isManualTrafficReportGuide = isManualTrafficReportGuide;
    }

    public int getReportResultCode() {
        return reportResultCode;
    }

    public void setReportResultCode(int reportResultCode) {
        this.reportResultCode = reportResultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isReportViewShow);
        dest.writeInt(isReportViewClose);
        dest.writeInt(isManualTrafficReportGuide);
        dest.writeInt(reportResultCode);
    }
}
