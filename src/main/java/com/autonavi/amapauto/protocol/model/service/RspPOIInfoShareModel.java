/*
 * Carries one place's details as a response message: a name, an ID, an address, a phone, a type
 * code, a distance, an int named homecopType, and two coordinate pairs (a main point and an entry
 * point). It moves across processes through Parcel and to and from JSON through the matching
 * parser and serializer. Its no-arg constructor stamps protocol ID 80109. Parcel, toString and
 * JSON each use their own field order; only the Parcel write and read have to agree with each
 * other.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RspPOIInfoShareModel extends ProtocolBaseModel {
    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the protected Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RspPOIInfoShareModel> CREATOR = new Parcelable.Creator<RspPOIInfoShareModel>() {

        @Override
        public RspPOIInfoShareModel createFromParcel(Parcel in) {
            return new RspPOIInfoShareModel(in);
        }

        @Override
        public RspPOIInfoShareModel[] newArray(int size) {
            return new RspPOIInfoShareModel[size];
        }
    };
    /**
     * Nothing here gives the String fields a default, so they can stay null. Parcel writeString,
     * readString and toString all accept null.
     */
    private String address;
    private int distance;
    /**
     * The entry and main coordinates are separate double pairs. No range is enforced, so a
     * latitude outside -90..90 or a longitude outside -180..180 is stored as given.
     */
    private double entry_latitude;
    private double entry_longitude;
    private int homecopType;
    private double latitude;
    private double longitude;
    private String poiId;
    private String poiName;
    private String tel;
    private int typeCode;

    /**
     * Sets protocol ID 80109. String fields start null and number fields start at 0.
     */
    public RspPOIInfoShareModel() {
        setProtocolID(80109);
    }

    public String getPoiName() {
        return this.poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public double getEntry_latitude() {
        return this.entry_latitude;
    }

    public void setEntry_latitude(double entry_latitude) {
        this.entry_latitude = entry_latitude;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getHomecopType() {
        return this.homecopType;
    }

    public void setHomecopType(int homecopType) {
        this.homecopType = homecopType;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getTypeCode() {
        return this.typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public double getEntry_longitude() {
        return this.entry_longitude;
    }

    public void setEntry_longitude(double entry_longitude) {
        this.entry_longitude = entry_longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Reads mixed types in the exact order writeToParcel writes them: name, entry latitude,
     * distance, longitude, address, ID, phone, type code, entry longitude, latitude, homecopType.
     * Ints and doubles are interleaved, so moving one read shifts the type of every later read and
     * scrambles all the fields after it.
     */
    protected RspPOIInfoShareModel(Parcel in) {
        super(in);
        this.poiName = in.readString();
        this.entry_latitude = in.readDouble();
        this.distance = in.readInt();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.poiId = in.readString();
        this.tel = in.readString();
        this.typeCode = in.readInt();
        this.entry_longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.homecopType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data must come before these fields to match super(in) on the read side.
        super.writeToParcel(dest, flags);
        dest.writeString(this.poiName);
        dest.writeDouble(this.entry_latitude);
        dest.writeInt(this.distance);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeString(this.poiId);
        dest.writeString(this.tel);
        dest.writeInt(this.typeCode);
        dest.writeDouble(this.entry_longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.homecopType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits since only strings and numbers
        // are written.
        return 0;
    }

    @Override
    public String toString() {
        // Builds one "name: value" line per field, in an order unlike the Parcel order:
        // homecopType comes fourth here but last there. A null String prints as "null", and a
        // latitude of 31.2 prints as "latitude: 31.2".
        StringBuilder sb = new StringBuilder();
        sb.append("poiName");
        sb.append(": ");
        sb.append(this.poiName);
        sb.append("\n");
        sb.append("entry_latitude");
        sb.append(": ");
        sb.append(this.entry_latitude);
        sb.append("\n");
        sb.append("distance");
        sb.append(": ");
        sb.append(this.distance);
        sb.append("\n");
        sb.append("homecopType");
        sb.append(": ");
        sb.append(this.homecopType);
        sb.append("\n");
        sb.append("longitude");
        sb.append(": ");
        sb.append(this.longitude);
        sb.append("\n");
        sb.append("address");
        sb.append(": ");
        sb.append(this.address);
        sb.append("\n");
        sb.append("poiId");
        sb.append(": ");
        sb.append(this.poiId);
        sb.append("\n");
        sb.append("tel");
        sb.append(": ");
        sb.append(this.tel);
        sb.append("\n");
        sb.append("typeCode");
        sb.append(": ");
        sb.append(this.typeCode);
        sb.append("\n");
        sb.append("entry_longitude");
        sb.append(": ");
        sb.append(this.entry_longitude);
        sb.append("\n");
        sb.append("latitude");
        sb.append(": ");
        sb.append(this.latitude);
        sb.append("\n");
        return sb.toString();
    }
}
