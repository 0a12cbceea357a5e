/*
 * Describes a point of interest for protocol ID 30401: id, name, address, coordinates, entrance
 * coordinates, a category code, and two small integers, type and dev. It moves between processes
 * as a Parcel. The Parcel constructor and writeToParcel list all ten fields in one fixed order
 * after the base fields, and that order differs from declaration order, so adding or moving a
 * field must change both in step. Annotations declare poiName, latitude, longitude and type as
 * required, with type in 1..2 and dev in 0..1.
 */
package com.autonavi.amapauto.protocol.model.client;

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
public class SetSpecialPoiModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SetSpecialPoiModel> CREATOR = new Parcelable.Creator<SetSpecialPoiModel>() {
        public SetSpecialPoiModel fromParcel(Parcel parcel) {
            return new SetSpecialPoiModel(parcel);
        }

        public SetSpecialPoiModel[] createArray(int size) {
            return new SetSpecialPoiModel[size];
        }

        @Override
        public SetSpecialPoiModel createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public SetSpecialPoiModel[] newArray(int size) {
            return createArray(size);
        }
    };
    private String address;//地址
    /**
     * Declared range 0..1, but not marked required.
     */
    @ProtocolModelFieldInteraction(maxValue = 1, minValue = 0)
    private int dev;
    /**
     * The entrance coordinates carry no annotation, so they are neither required nor flagged as
     * coordinates, and they stay 0.0 unless set.
     */
    private double entry_latitude;//入口纬度
    private double entry_longitude;//入口经度
    /**
     * Along with longitude, flagged by isLonLat as a coordinate value that must be filled.
     */
    @ProtocolModelFieldInteraction(isLonLat = true, isMustFill = true)
    private double latitude;//纬度
    @ProtocolModelFieldInteraction(isLonLat = true, isMustFill = true)
    private double longitude;//经度
    private String poiId;
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String poiName;//名称
    /**
     * A new model holds 0 here until setType is called, which is below the declared minimum of 1.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 2, minValue = 1)
    private int type;
    private int typeCode;//poi类别

    public SetSpecialPoiModel() {
        setProtocolID(30401);
    }

    /**
     * Fields are read as poiId, poiName, longitude, latitude, entry_longitude, entry_latitude,
     * address, typeCode, type, dev, in exactly the order writeToParcel emits them.
     */
    protected SetSpecialPoiModel(Parcel in) {
        super(in);
        // Parcel.readString returns null when null was written, so a missing poiId, poiName or
        // address survives the trip as null.
        this.poiId = in.readString();
        this.poiName = in.readString();
        // Longitude comes before latitude on both sides; reversing only one side would swap the
        // coordinates.
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.entry_longitude = in.readDouble();
        this.entry_latitude = in.readDouble();
        this.address = in.readString();
        // The three trailing ints are all plain ints, so a misordered read would not fail. It
        // would just put the category code into type.
        this.typeCode = in.readInt();
        this.type = in.readInt();
        this.dev = in.readInt();
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return this.poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getEntry_longitude() {
        return this.entry_longitude;
    }

    public void setEntry_longitude(double entry_longitude) {
        this.entry_longitude = entry_longitude;
    }

    public double getEntry_latitude() {
        return this.entry_latitude;
    }

    public void setEntry_latitude(double entry_latitude) {
        this.entry_latitude = entry_latitude;
    }

    public int getTypeCode() {
        return this.typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getDev() {
        return this.dev;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor field for field; super.writeToParcel goes first
        // because super(in) reads the base fields first.
        super.writeToParcel(dest, flags);
        // writeString accepts null, so unset strings do not throw here.
        dest.writeString(this.poiId);
        dest.writeString(this.poiName);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.entry_longitude);
        dest.writeDouble(this.entry_latitude);
        dest.writeString(this.address);
        dest.writeInt(this.typeCode);
        dest.writeInt(this.type);
        dest.writeInt(this.dev);
    }
}
