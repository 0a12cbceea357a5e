/*
 * Defines a response message, protocol ID 30007, that carries status, prediction, weight, length,
 * a typed array of RouteTMCSegment, level and address. It also carries valid and name, but on the
 * parcel path only when getDataVersion() is at least 1. The parcel constructor and writeToParcel
 * must keep the same field order and the same version check. Booleans travel through the parcel as
 * single bytes, and prediction uses the JSON key "isPrediction".
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeField;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
public class ResponseHomeCompany extends ProtocolBaseModel {
    /**
     * Android uses this creator to rebuild instances from a parcel through the protected
     * constructor.
     */
    public static final Creator<ResponseHomeCompany> CREATOR = new Creator<ResponseHomeCompany>() {
        public ResponseHomeCompany createFromParcel(Parcel parcel) {
            return new ResponseHomeCompany(parcel);
        }

        public ResponseHomeCompany[] newArray(int size) {
            return new ResponseHomeCompany[size];
        }
    };
    private String address;
    private int length;
    private int level;
    private String name;
    private boolean prediction;
    /**
     * May be null. Parcel's typed-array methods carry a null array through as null.
     */
    private RouteTMCSegment[] segments;
    private int status;
    private boolean valid;
    private float weight;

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
    public ResponseHomeCompany() {
        setProtocolID(30007);
    }

    protected ResponseHomeCompany(Parcel parcel) {
        super(parcel);
        // prediction starts true and becomes false only when the byte read is 0, so any nonzero
        // byte, such as 1 or 7, reads as true. This matches writeToParcel, which writes 1 or 0.
        boolean prediction = true;
        this.status = parcel.readInt();
        if (parcel.readByte() == 0) {
            prediction = false;
        }
        this.prediction = prediction;
        this.weight = parcel.readFloat();
        this.length = parcel.readInt();
        // Reads the array that writeTypedArray wrote. It needs RouteTMCSegment.CREATOR to rebuild
        // each element, and it returns null when a null array was written.
        this.segments = (RouteTMCSegment[]) parcel.createTypedArray(RouteTMCSegment.CREATOR);
        this.level = parcel.readInt();
        this.address = parcel.readString();
        // valid and name are only present from data version 1 on
        if (getDataVersion() >= 1) {
            // Decoded the same way as prediction: 0 is false and any other byte is true.
            this.valid = parcel.readByte() != 0;
            this.name = parcel.readString();
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Maps this getter to the JSON key "isPrediction" instead of the default name derived from the
     * method.
     */
    @JsonLubeField(name = "isPrediction")
    public boolean isPrediction() {
        return this.prediction;
    }

    /**
     * The setter uses the same "isPrediction" key, so parsing and serializing agree.
     */
    @JsonLubeField(name = "isPrediction")
    public void setPrediction(boolean prediction) {
        this.prediction = prediction;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public RouteTMCSegment[] getSegments() {
        return this.segments;
    }

    public void setSegments(RouteTMCSegment[] routeTMCSegmentArr) {
        this.segments = routeTMCSegmentArr;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Must write in exactly the order the parcel constructor reads, with the same version check on
     * the last two fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.status);
        // The boolean is stored as byte 1 or 0, because the reader compares the byte with 0.
        parcel.writeByte((byte) (this.prediction ? 1 : 0));
        parcel.writeFloat(this.weight);
        parcel.writeInt(this.length);
        // Passes the flags on to each segment's own parcel writing.
        parcel.writeTypedArray(this.segments, flags);
        parcel.writeInt(this.level);
        parcel.writeString(this.address);
        // valid and name are only written from data version 1 on
        if (getDataVersion() >= 1) {
            // Written after address so the reader can skip both trailing fields when the data
            // version is below 1.
            parcel.writeByte((byte) (this.valid ? 1 : 0));
            parcel.writeString(this.name);
        }
    }
}
