/*
 * Route request model holding an end POI, optional start and via POIs, strategy settings and a raw
 * JSON string on top of the ProtocolBaseModel fields. It moves through Parcel with a versioned
 * layout: six fields always, then startProtocolPoi when getDataVersion() is at least 1 and
 * newStrategy when it is at least 2, so writer and reader must agree on the data version. JSON
 * reading goes through the generated parser.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

import java.util.List;

@Keep
@FromJson
@ToJson
public class RequestRouteExModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestRouteExModel> CREATOR = new Parcelable.Creator<RequestRouteExModel>() {
        public RequestRouteExModel[] createArray(int size) {
            return new RequestRouteExModel[size];
        }

        public RequestRouteExModel readFromParcel(Parcel parcel) {
            return new RequestRouteExModel(parcel);
        }

        @Override
        public RequestRouteExModel createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public RequestRouteExModel[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * Annotated with a range of 0 to 2; the constructors default it to 1.
     */
    @ProtocolModelFieldInteraction(maxValue = 2, minValue = 0)
    private int actionType;
    @ProtocolModelFieldInteraction(maxValue = 1, minValue = 0)
    private int dev;
    /**
     * Marked as must-fill. No constructor gives it a value, so it is null until it is set or read
     * from a parcel.
     */
    @ProtocolModelFieldInteraction(isMustFill = true)
    private ProtocolPoi endProtocolPoi;
    private String json;
    /**
     * Null unless set; the parser sets it only when midProtocolPois is a JSON array.
     */
    private List<ProtocolPoi> midProtocolPois;
    private int newStrategy;
    private ProtocolPoi startProtocolPoi;
    /**
     * The annotation lists the allowed values; -1 is also the constructor default.
     */
    @ProtocolModelFieldInteraction(intValues = {1, 2, 3, 4, 5, 6, 7, 8, 20, 24, -1})
    private int strategy;

    public RequestRouteExModel() {
        this.actionType = 1;
        this.strategy = -1;
        this.dev = 0;
        // This -100 stays in place whenever a parcel's data version is below 2, since newStrategy
        // is then neither written nor read.
        this.newStrategy = -100;
        setProtocolID(30402);
    }

    protected RequestRouteExModel(Parcel parcel) {
        super(parcel);
        // The defaults are repeated here, but the parcel overwrites the first three at once; only
        // the default for newStrategy can survive.
        this.actionType = 1;
        this.strategy = -1;
        this.dev = 0;
        this.newStrategy = -100;
        this.actionType = parcel.readInt();
        this.strategy = parcel.readInt();
        this.dev = parcel.readInt();
        // Reads must match writeToParcel exactly: actionType, strategy, dev, end POI, via list,
        // json, then the versioned fields. Swapping any two shifts every later read.
        this.endProtocolPoi = (ProtocolPoi) parcel.readParcelable(ProtocolPoi.class.getClassLoader());
        this.midProtocolPois = parcel.createTypedArrayList(ProtocolPoi.CREATOR);
        this.json = parcel.readString();
        // Checked after super(parcel) has run. Example: data version 1 reads startProtocolPoi but
        // not newStrategy, which stays -100; version 0 reads neither, leaving startProtocolPoi
        // null.
        if (getDataVersion() >= 1) {
            this.startProtocolPoi = (ProtocolPoi) parcel.readParcelable(ProtocolPoi.class.getClassLoader());
        }
        if (getDataVersion() >= 2) {
            this.newStrategy = parcel.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getActionType() {
        return this.actionType;
    }

    public int getDev() {
        return this.dev;
    }

    public ProtocolPoi getEndProtocolPoi() {
        return this.endProtocolPoi;
    }

    public String getJson() {
        return this.json;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return this.midProtocolPois;
    }

    @Override
    public int getModelVersion() {
        return 2;
    }

    public int getNewStrategy() {
        return this.newStrategy;
    }

    public ProtocolPoi getStartProtocolPoi() {
        return this.startProtocolPoi;
    }

    public int getStrategy() {
        return this.strategy;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setEndProtocolPoi(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMidProtocolPois(List<ProtocolPoi> midProtocolPois) {
        this.midProtocolPois = midProtocolPois;
    }

    public void setNewStrategy(int newStrategy) {
        this.newStrategy = newStrategy;
    }

    public void setStartProtocolPoi(ProtocolPoi startProtocolPoi) {
        this.startProtocolPoi = startProtocolPoi;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.actionType);
        parcel.writeInt(this.strategy);
        parcel.writeInt(this.dev);
        parcel.writeParcelable(this.endProtocolPoi, flags);
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null.
        parcel.writeTypedList(this.midProtocolPois);
        parcel.writeString(this.json);
        // These checks must match the reader's. If startProtocolPoi is written under one data
        // version and read under another, newStrategy and everything after it are misaligned.
        if (getDataVersion() >= 1) {
            parcel.writeParcelable(this.startProtocolPoi, flags);
        }
        if (getDataVersion() >= 2) {
            parcel.writeInt(this.newStrategy);
        }
    }
}
