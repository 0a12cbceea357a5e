/*
 * Carries four integer report fields as a protocol request model that can cross process boundaries
 * as a Parcel and be converted to and from JSON by the companion parser and serializer. Both
 * public constructors stamp protocol ID 80069. The Parcel constructor instead restores base state
 * through super(parcel) and then reads the four ints. writeToParcel and the Parcel constructor
 * must handle fields in the same order, base state first.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
@Keep
public class ReqTrafficEventsReportModel extends ProtocolBaseModel {
    /**
     * Android rebuilds instances through this creator, which delegates to the protected Parcel
     * constructor; newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<ReqTrafficEventsReportModel> CREATOR = new Parcelable.Creator<ReqTrafficEventsReportModel>() {
        @Override
        public ReqTrafficEventsReportModel createFromParcel(Parcel parcel) {
            return new ReqTrafficEventsReportModel(parcel);
        }

        @Override
        public ReqTrafficEventsReportModel[] newArray(int size) {
            return new ReqTrafficEventsReportModel[size];
        }
    };
    /**
     * All four values are plain ints with no range check anywhere in this class, and they default
     * to 0 when the no-argument constructor is used.
     */
    private int reportEventType;
    private int reportOperateType;
    private int reportType;
    private int reportViewOperate;

    public ReqTrafficEventsReportModel() {
        setProtocolID(80069);
    }

    public ReqTrafficEventsReportModel(int reportEventType, int reportOperateType, int reportType, int reportViewOperate) {
        setProtocolID(80069);
        this.reportEventType = reportEventType;
        this.reportOperateType = reportOperateType;
        this.reportType = reportType;
        this.reportViewOperate = reportViewOperate;
    }

    /**
     * Reads must mirror writeToParcel exactly: swapping any two readInt calls would silently
     * assign one field's value to another, since the ints carry no tags.
     */
    protected ReqTrafficEventsReportModel(Parcel parcel) {
        super(parcel);
        this.reportEventType = parcel.readInt();
        this.reportOperateType = parcel.readInt();
        this.reportType = parcel.readInt();
        this.reportViewOperate = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getReportEventType() {
        return this.reportEventType;
    }

    public int getReportOperateType() {
        return this.reportOperateType;
    }

    public int getReportType() {
        return this.reportType;
    }

    public int getReportViewOperate() {
        return this.reportViewOperate;
    }

    public void setReportEventType(int reportEventType) {
        this.reportEventType = reportEventType;
    }

    public void setReportOperateType(int reportOperateType) {
        this.reportOperateType = reportOperateType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportViewOperate(int reportViewOperate) {
        this.reportViewOperate = reportViewOperate;
    }

    /**
     * Produces one "name: value" line per field, each ending in a newline, so a fresh model prints
     * "reportEventType: 0" first; base-model fields are not included.
     */
    public String toString() {
        return "reportEventType" + ": " + this.reportEventType + "\n" + "reportOperateType" + ": " + this.reportOperateType + "\n" + "reportType" + ": " + this.reportType + "\n" + "reportViewOperate" + ": " + this.reportViewOperate + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.reportEventType);
        parcel.writeInt(this.reportOperateType);
        parcel.writeInt(this.reportType);
        parcel.writeInt(this.reportViewOperate);
    }
}
