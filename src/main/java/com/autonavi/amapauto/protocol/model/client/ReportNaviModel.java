/*
 * Carries the navigation broadcast type as an int on top of the shared protocol fields. It crosses
 * processes as a Parcelable and maps to JSON through the JsonLube parser and serializer, which use
 * the same key name.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30011: navigation broadcast type.
 */
@FromJson
@ToJson
public class ReportNaviModel extends ProtocolBaseModel {
    /**
     * Parcel uses CREATOR to rebuild instances, and it hands the work to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ReportNaviModel> CREATOR = new Parcelable.Creator<ReportNaviModel>() {
        @Override
        public ReportNaviModel createFromParcel(Parcel in) {
            return new ReportNaviModel(in);
        }

        @Override
        public ReportNaviModel[] newArray(int size) {
            return new ReportNaviModel[size];
        }
    };

    private int naviBroadcastType;

    public ReportNaviModel() {
        setProtocolID(30011);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: base fields first through super, then
     * the int. It does not stamp the protocol ID the way the no-arg constructor does.
     */
    protected ReportNaviModel(Parcel in) {
        super(in);
        naviBroadcastType = in.readInt();
    }

    public int getNaviBroadcastType() {
        return naviBroadcastType;
    }

    public void setNaviBroadcastType(int naviBroadcastType) {
        this.naviBroadcastType = naviBroadcastType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(naviBroadcastType);
    }
}
