/*
 * Notification 30435 describing traffic over a whole route as distance counters plus a list of
 * TmcItemInfo segments. Over a Parcel, the list is written and rebuilt as a typed list through
 * TmcItemInfo.CREATOR. Over JSON, its JsonLube converters hand each element to TmcItemInfo's own
 * converters. The size field is stored apart from the list, and nothing here keeps the two in
 * step.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.TmcItemInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Notification: traffic of the whole route.
 */
@FromJson
@ToJson
public class TmcSegmentModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<TmcSegmentModel> CREATOR = new Parcelable.Creator<TmcSegmentModel>() {
        @Override
        public TmcSegmentModel createFromParcel(Parcel in) {
            return new TmcSegmentModel(in);
        }

        @Override
        public TmcSegmentModel[] newArray(int size) {
            return new TmcSegmentModel[size];
        }
    };

    private int tmcEnabled;
    private int size;
    private int totalDistance;
    private int resiDistance;
    private int finishDistance;
    /**
     * This list may be null. The JSON parser leaves it null when the key is absent, and
     * writeTypedList and createTypedArrayList carry a null list through the Parcel as null.
     */
    private List<TmcItemInfo> tmcItemInfos;

    /**
     * Sets protocol ID 30435. The Parcel constructor does not run this one.
     */
    public TmcSegmentModel() {
        setProtocolID(30435);
    }

    /**
     * The read order must match writeToParcel: base fields, five ints, then the list, which
     * TmcItemInfo.CREATOR rebuilds.
     */
    protected TmcSegmentModel(Parcel in) {
        super(in);
        tmcEnabled = in.readInt();
        size = in.readInt();
        totalDistance = in.readInt();
        resiDistance = in.readInt();
        finishDistance = in.readInt();
        tmcItemInfos = in.createTypedArrayList(TmcItemInfo.CREATOR);
    }

    public int getTmcEnabled() {
        return tmcEnabled;
    }

    public void setTmcEnabled(int tmcEnabled) {
        this.tmcEnabled = tmcEnabled;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getResiDistance() {
        return resiDistance;
    }

    public void setResiDistance(int resiDistance) {
        this.resiDistance = resiDistance;
    }

    public int getFinishDistance() {
        return finishDistance;
    }

    public void setFinishDistance(int finishDistance) {
        this.finishDistance = finishDistance;
    }

    public List<TmcItemInfo> getTmcItemInfos() {
        return tmcItemInfos;
    }

    public void setTmcItemInfos(List<TmcItemInfo> tmcItemInfos) {
        this.tmcItemInfos = tmcItemInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(tmcEnabled);
        dest.writeInt(size);
        dest.writeInt(totalDistance);
        dest.writeInt(resiDistance);
        dest.writeInt(finishDistance);
        // Each element goes through TmcItemInfo.writeToParcel, so its base fields travel too,
        // which the JSON form does not do.
        dest.writeTypedList(tmcItemInfos);
    }
}
