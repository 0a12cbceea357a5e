/*
 * Carries route data in a ProtocolBaseModel with protocol ID 30005: start, end and arrival points
 * with coordinates and types, via points, route entries, a preference and a strategy. The Parcel
 * form writes a fixed block of fields, the two typed lists and the json string, then appends later
 * fields in tiers gated by getDataVersion(). The POI types come in at 1, the arrival type at 2 and
 * newStrategy at 3. The Parcel constructor reads in the same order with the same guards, so a new
 * field belongs at the end behind a new guard on both sides. JSON transport, done by the paired
 * parser and serializer, carries every field regardless of version.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolViaPOIInfo;

import java.util.ArrayList;

@FromJson
@ToJson
public class RouteInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RouteInfoModel> CREATOR = new Parcelable.Creator<RouteInfoModel>() {
        @Override // android.os.Parcelable.Creator
        public RouteInfoModel createFromParcel(Parcel source) {
            return new RouteInfoModel(source);
        }

        @Override // android.os.Parcelable.Creator
        public RouteInfoModel[] newArray(int size) {
            return new RouteInfoModel[size];
        }
    };
    /**
     * Either list may be null, and both the Parcel and the JSON paths keep null distinct from
     * empty.
     */
    private ArrayList<ProtocolViaPOIInfo> protocolViaPOIInfos;
    private ArrayList<ProtocolRouteInfo> protocolRouteInfos;
    private int count;
    /**
     * Names and addresses start as empty strings, but the Parcel constructor overwrites them with
     * whatever readString returns, which is null if null was written.
     */
    private String startPOIName = "";
    private String startPOIAddr = "";
    private double startPOILongitude;
    private double startPOILatitude;
    /**
     * The type strings have no initializer and stay null unless set, or read from a parcel whose
     * data version reaches their tier.
     */
    private String startPOIType;
    private String endPOIName = "";
    private String endPOIAddr = "";
    private double endPOILongitude;
    private double endPOILatitude;
    private String endPOIType;
    private double arrivePOILongitude;
    private double arrivePOILatitude;
    private String arrivePOIType;
    private int viaNumbers;
    private int routePreference;
    /**
     * Free-form string carried as-is in both the Parcel and JSON forms; nothing in this class
     * parses it.
     */
    private String json = "";
    /**
     * Defaults to -100, so a parcel below data version 3, or JSON without "newStrategy", leaves
     * -100.
     */
    private int newStrategy = -100;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public void setStartPOIName(String startPOIName) {
        this.startPOIName = startPOIName;
    }

    public String getStartPOIName() {
        return this.startPOIName;
    }

    public void setStartPOIAddr(String startPOIAddr) {
        this.startPOIAddr = startPOIAddr;
    }

    public String getStartPOIAddr() {
        return this.startPOIAddr;
    }

    public void setStartPOILongitude(double startPOILongitude) {
        this.startPOILongitude = startPOILongitude;
    }

    public double getStartPOILongitude() {
        return this.startPOILongitude;
    }

    public void setStartPOILatitude(double startPOILatitude) {
        this.startPOILatitude = startPOILatitude;
    }

    public double getStartPOILatitude() {
        return this.startPOILatitude;
    }

    public void setEndPOIName(String endPOIName) {
        this.endPOIName = endPOIName;
    }

    public String getEndPOIName() {
        return this.endPOIName;
    }

    public void setEndPOIAddr(String endPOIAddr) {
        this.endPOIAddr = endPOIAddr;
    }

    public String getEndPOIAddr() {
        return this.endPOIAddr;
    }

    public void setEndPOILongitude(double endPOILongitude) {
        this.endPOILongitude = endPOILongitude;
    }

    public double getEndPOILongitude() {
        return this.endPOILongitude;
    }

    public void setEndPOILatitude(double endPOILatitude) {
        this.endPOILatitude = endPOILatitude;
    }

    public double getEndPOILatitude() {
        return this.endPOILatitude;
    }

    public void setArrivePOILongitude(double arrivePOILongitude) {
        this.arrivePOILongitude = arrivePOILongitude;
    }

    public void setArrivePOILatitude(double arrivePOILatitude) {
        this.arrivePOILatitude = arrivePOILatitude;
    }

    public double getArrivePOILongitude() {
        return this.arrivePOILongitude;
    }

    public double getArrivePOILatitude() {
        return this.arrivePOILatitude;
    }

    public void setStartPOIType(String startPOIType) {
        this.startPOIType = startPOIType;
    }

    public String getStartPOIType() {
        return this.startPOIType;
    }

    public void setEndPOIType(String endPOIType) {
        this.endPOIType = endPOIType;
    }

    public String getEndPOIType() {
        return this.endPOIType;
    }

    public void setArrivePOIType(String arrivePOIType) {
        this.arrivePOIType = arrivePOIType;
    }

    public String getArrivePOIType() {
        return this.arrivePOIType;
    }

    public void setViaNumbers(int viaNumbers) {
        this.viaNumbers = viaNumbers;
    }

    public int getViaNumbers() {
        return this.viaNumbers;
    }

    public void setRoutePreference(int routePreference) {
        this.routePreference = routePreference;
    }

    public int getRoutePreference() {
        return this.routePreference;
    }

    public void setProtocolViaPOIInfos(ArrayList<ProtocolViaPOIInfo> protocolViaPOIInfos) {
        this.protocolViaPOIInfos = protocolViaPOIInfos;
    }

    public ArrayList<ProtocolViaPOIInfo> getProtocolViaPOIInfos() {
        return this.protocolViaPOIInfos;
    }

    public void setProtocolRouteInfos(ArrayList<ProtocolRouteInfo> protocolRouteInfos) {
        this.protocolRouteInfos = protocolRouteInfos;
    }

    public ArrayList<ProtocolRouteInfo> getProtocolRouteInfos() {
        return this.protocolRouteInfos;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getJson() {
        return this.json;
    }

    public void setNewStrategy(int newStrategy) {
        this.newStrategy = newStrategy;
    }

    public int getNewStrategy() {
        return this.newStrategy;
    }

    /**
     * The JSON parser builds through this constructor, so parsed instances also carry protocol ID
     * 30005.
     */
    public RouteInfoModel() {
        setProtocolID(30005);
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public int getModelVersion() {
        return 3;
    }

    protected RouteInfoModel(Parcel in) {
        // Field initializers run after super(in) returns, so defaults such as newStrategy = -100
        // are in place before any read and survive when a tier is skipped.
        super(in);
        this.count = in.readInt();
        this.startPOIName = in.readString();
        this.startPOIAddr = in.readString();
        this.startPOILongitude = in.readDouble();
        this.startPOILatitude = in.readDouble();
        this.endPOIName = in.readString();
        this.endPOIAddr = in.readString();
        this.endPOILongitude = in.readDouble();
        this.endPOILatitude = in.readDouble();
        this.arrivePOILongitude = in.readDouble();
        this.arrivePOILatitude = in.readDouble();
        this.viaNumbers = in.readInt();
        this.routePreference = in.readInt();
        // createTypedArrayList returns null when the written list was null, and otherwise rebuilds
        // each element through its CREATOR.
        this.protocolViaPOIInfos = in.createTypedArrayList(ProtocolViaPOIInfo.CREATOR);
        this.protocolRouteInfos = in.createTypedArrayList(ProtocolRouteInfo.CREATOR);
        this.json = in.readString();
        // Worked case: at data version 2 the code reads startPOIType, endPOIType and
        // arrivePOIType, skips the last tier, and leaves newStrategy at -100.
        if (getDataVersion() >= 1) {
            this.startPOIType = in.readString();
            this.endPOIType = in.readString();
        }
        if (getDataVersion() >= 2) {
            this.arrivePOIType = in.readString();
        }
        if (getDataVersion() >= 3) {
            this.newStrategy = in.readInt();
        }
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel out, int flags) {
        // The order below must match the Parcel constructor. Swapping two same-typed writes, such
        // as a longitude and a latitude, would not fail but would silently exchange the values.
        super.writeToParcel(out, flags);
        out.writeInt(this.count);
        out.writeString(this.startPOIName);
        out.writeString(this.startPOIAddr);
        out.writeDouble(this.startPOILongitude);
        out.writeDouble(this.startPOILatitude);
        out.writeString(this.endPOIName);
        out.writeString(this.endPOIAddr);
        out.writeDouble(this.endPOILongitude);
        out.writeDouble(this.endPOILatitude);
        out.writeDouble(this.arrivePOILongitude);
        out.writeDouble(this.arrivePOILatitude);
        out.writeInt(this.viaNumbers);
        out.writeInt(this.routePreference);
        // writeTypedList records a length marker, so a null list comes back as null and an empty
        // one as empty.
        out.writeTypedList(this.protocolViaPOIInfos);
        out.writeTypedList(this.protocolRouteInfos);
        out.writeString(this.json);
        // These guards must test the same data versions as the constructor's, or the reader would
        // consume the wrong bytes.
        if (getDataVersion() >= 1) {
            out.writeString(this.startPOIType);
            out.writeString(this.endPOIType);
        }
        if (getDataVersion() >= 2) {
            out.writeString(this.arrivePOIType);
        }
        if (getDataVersion() >= 3) {
            out.writeInt(this.newStrategy);
        }
    }
}
