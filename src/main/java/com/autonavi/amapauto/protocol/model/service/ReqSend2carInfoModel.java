/*
 * Carries a location sent to the car: a latitude, a longitude, a point type string and a data
 * string, on top of the base protocol fields under protocol ID 80089. The Parcel constructor and
 * writeToParcel keep one field order, and the generated JSON parser and serializer use the field
 * names as keys. Both coordinates carry the isLonLat flag of ProtocolModelFieldInteraction.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@FromJson
@ToJson
@Keep
public class ReqSend2carInfoModel extends ProtocolBaseModel {

    /**
     * Defaults to 0.0 until set; the JSON parser keeps that value when the key is missing.
     */
    @ProtocolModelFieldInteraction(isLonLat = true)
    private double dlat;
    @ProtocolModelFieldInteraction(isLonLat = true)
    private double dlon;
    /**
     * May be null; writeString and readString carry null through the Parcel.
     */
    private String poitype;
    private String send2carData;

    public ReqSend2carInfoModel() {
        super();
        setProtocolID(80089);
    }

    /**
     * Arguments come latitude first, then longitude, the same order used by the Parcel and the
     * serializer.
     */
    public ReqSend2carInfoModel(double dlat, double dlon, String poitype, String send2carData) {
        super();
        setProtocolID(80089);
        this.dlat = dlat;
        this.dlon = dlon;
        this.poitype = poitype;
        this.send2carData = send2carData;
    }

    /**
     * Reads two doubles and then two strings after the base data; a change in either this order or
     * writeToParcel's must be made in both, since Parcel data has no field names.
     */
    protected ReqSend2carInfoModel(Parcel parcel) {
        super(parcel);
        this.dlat = parcel.readDouble();
        this.dlon = parcel.readDouble();
        this.poitype = parcel.readString();
        this.send2carData = parcel.readString();
    }

    public static final Parcelable.Creator<ReqSend2carInfoModel> CREATOR = new Parcelable.Creator<ReqSend2carInfoModel>() {
        @Override
        public ReqSend2carInfoModel createFromParcel(Parcel source) {
            return createModel(source);
        }

        @Override
        public ReqSend2carInfoModel[] newArray(int size) {
            return createArray(size);
        }

        public ReqSend2carInfoModel createModel(Parcel parcel) {
            return new ReqSend2carInfoModel(parcel);
        }

        public ReqSend2carInfoModel[] createArray(int size) {
            return new ReqSend2carInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public double getDlat() {
        return this.dlat;
    }

    public double getDlon() {
        return this.dlon;
    }

    public String getPoitype() {
        return this.poitype;
    }

    public String getSend2carData() {
        return this.send2carData;
    }

    public void setDlat(double dlat) {
        this.dlat = dlat;
    }

    public void setDlon(double dlon) {
        this.dlon = dlon;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setSend2carData(String send2carData) {
        this.send2carData = send2carData;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null strings appear as the text "null", so an unset poitype shows as "poitype: null".
        sb.append("dlat");
        sb.append(": ");
        sb.append(this.dlat);
        sb.append("\n");
        sb.append("dlon");
        sb.append(": ");
        sb.append(this.dlon);
        sb.append("\n");
        sb.append("poitype");
        sb.append(": ");
        sb.append(this.poitype);
        sb.append("\n");
        sb.append("send2carData");
        sb.append(": ");
        sb.append(this.send2carData);
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Latitude goes before longitude, matching the Parcel constructor's reads.
        dest.writeDouble(this.dlat);
        dest.writeDouble(this.dlon);
        dest.writeString(this.poitype);
        dest.writeString(this.send2carData);
    }
}
