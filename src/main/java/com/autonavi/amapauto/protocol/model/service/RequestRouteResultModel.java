/*
 * Defines the route-result request message, protocol ID 30402. It carries a route count, a list of
 * ProtocolRouteInfo, a raw json string, and start, middle and end point details. Both the parcel
 * constructor and writeToParcel put count, the list and json first. They read or write the ten
 * point fields only when getDataVersion() is at least 1, so both sides must follow the same field
 * order and the same version check.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;

import java.util.ArrayList;

@FromJson
@ToJson
public class RequestRouteResultModel extends ProtocolBaseModel {
    /**
     * Android uses this creator to rebuild instances from a parcel through the protected
     * constructor.
     */
    public static final Creator<RequestRouteResultModel> CREATOR = new Creator<RequestRouteResultModel>() {
        public RequestRouteResultModel createFromParcel(Parcel parcel) {
            return new RequestRouteResultModel(parcel);
        }

        public RequestRouteResultModel[] newArray(int size) {
            return new RequestRouteResultModel[size];
        }
    };
    /**
     * Set independently of routeInfos; nothing here keeps it equal to the list size.
     */
    private int count;
    private String fromPoiAddr;
    private double fromPoiLatitude;
    private double fromPoiLongitude;
    private String fromPoiName;
    private String json;
    /**
     * Held as one string; nothing here ties it to midPoisNum.
     */
    private String midPoiArray;
    private int midPoisNum;
    /**
     * May be null after JSON parsing when the "protocolRouteInfos" array is absent, but never null
     * after parcel reading.
     */
    private ArrayList<ProtocolRouteInfo> routeInfos;
    private String toPoiAddr;
    private double toPoiLatitude;
    private double toPoiLongitude;
    private String toPoiName;

    public int describeContents() {
        return 0;
    }

    /**
     * Overrides the base model version with 1.
     */
    public int getModelVersion() {
        return 1;
    }

    /**
     * Only this constructor sets the protocol ID; the parcel path relies on super(parcel).
     */
    public RequestRouteResultModel() {
        setProtocolID(30402);
    }

    protected RequestRouteResultModel(Parcel parcel) {
        super(parcel);
        this.count = parcel.readInt();
        // A fresh list is needed because readList appends into an existing list. If writeList was
        // given a null list, it writes a count of -1, and readList then adds nothing, so null
        // comes back as an empty list.
        this.routeInfos = new ArrayList();
        parcel.readList(this.routeInfos, ProtocolRouteInfo.class.getClassLoader());
        this.json = parcel.readString();
        // POI fields are only present from data version 1 on
        if (getDataVersion() >= 1) {
            // These ten reads must mirror the ten writes in writeToParcel exactly, in type and
            // order, or every later value would be misread.
            this.fromPoiName = parcel.readString();
            this.fromPoiAddr = parcel.readString();
            this.fromPoiLongitude = parcel.readDouble();
            this.fromPoiLatitude = parcel.readDouble();
            this.midPoisNum = parcel.readInt();
            this.midPoiArray = parcel.readString();
            this.toPoiName = parcel.readString();
            this.toPoiAddr = parcel.readString();
            this.toPoiLongitude = parcel.readDouble();
            this.toPoiLatitude = parcel.readDouble();
        }
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Returns the stored list itself, so callers that change it change this model.
     */
    public ArrayList<ProtocolRouteInfo> getRouteInfos() {
        return this.routeInfos;
    }

    /**
     * Stores the caller's list reference as is.
     */
    public void setRouteInfos(ArrayList<ProtocolRouteInfo> arrayList) {
        this.routeInfos = arrayList;
    }

    public String getFromPoiName() {
        return this.fromPoiName;
    }

    public void setFromPoiName(String fromPoiName) {
        this.fromPoiName = fromPoiName;
    }

    public String getFromPoiAddr() {
        return this.fromPoiAddr;
    }

    public void setFromPoiAddr(String fromPoiAddr) {
        this.fromPoiAddr = fromPoiAddr;
    }

    public double getFromPoiLongitude() {
        return this.fromPoiLongitude;
    }

    public void setFromPoiLongitude(double fromPoiLongitude) {
        this.fromPoiLongitude = fromPoiLongitude;
    }

    public double getFromPoiLatitude() {
        return this.fromPoiLatitude;
    }

    public void setFromPoiLatitude(double fromPoiLatitude) {
        this.fromPoiLatitude = fromPoiLatitude;
    }

    public int getMidPoisNum() {
        return this.midPoisNum;
    }

    public void setMidPoisNum(int midPoisNum) {
        this.midPoisNum = midPoisNum;
    }

    public String getMidPoiArray() {
        return this.midPoiArray;
    }

    public void setMidPoiArray(String midPoiArray) {
        this.midPoiArray = midPoiArray;
    }

    public String getToPoiName() {
        return this.toPoiName;
    }

    public void setToPoiName(String toPoiName) {
        this.toPoiName = toPoiName;
    }

    public String getToPoiAddr() {
        return this.toPoiAddr;
    }

    public void setToPoiAddr(String toPoiAddr) {
        this.toPoiAddr = toPoiAddr;
    }

    public double getToPoiLongitude() {
        return this.toPoiLongitude;
    }

    public void setToPoiLongitude(double toPoiLongitude) {
        this.toPoiLongitude = toPoiLongitude;
    }

    public double getToPoiLatitude() {
        return this.toPoiLatitude;
    }

    public void setToPoiLatitude(double toPoiLatitude) {
        this.toPoiLatitude = toPoiLatitude;
    }

    /**
     * Must write in exactly the order the parcel constructor reads: base fields, count, list,
     * json, then the versioned point fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.count);
        // Each element is written through Parcel's generic value writing, so ProtocolRouteInfo
        // must be a type Parcel can write.
        parcel.writeList(this.routeInfos);
        parcel.writeString(this.json);
        // POI fields are only written from data version 1 on
        if (getDataVersion() >= 1) {
            // Doubles are written as raw values, and the constructor reads them back in the same
            // longitude-then-latitude order.
            parcel.writeString(this.fromPoiName);
            parcel.writeString(this.fromPoiAddr);
            parcel.writeDouble(this.fromPoiLongitude);
            parcel.writeDouble(this.fromPoiLatitude);
            parcel.writeInt(this.midPoisNum);
            parcel.writeString(this.midPoiArray);
            parcel.writeString(this.toPoiName);
            parcel.writeString(this.toPoiAddr);
            parcel.writeDouble(this.toPoiLongitude);
            parcel.writeDouble(this.toPoiLatitude);
        }
    }
}
