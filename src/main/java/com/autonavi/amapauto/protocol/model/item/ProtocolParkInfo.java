/*
 * Holds one parking place's index, name, distance, price text, two coordinate pairs, category and
 * space count. It travels as a Parcelable and as a JsonLube JSON model. The Parcel constructor and
 * writeToParcel share one layout: base class data first, then the ten fields in the same order
 * with matching int, String or double types. Changing one side without the other shifts every
 * later read.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A parking place near the destination.
 */
@FromJson
@ToJson
public class ProtocolParkInfo extends ProtocolBaseModel {
    public static final Parcelable.Creator<ProtocolParkInfo> CREATOR = new Parcelable.Creator<ProtocolParkInfo>() {
        @Override
        public ProtocolParkInfo createFromParcel(Parcel in) {
            return new ProtocolParkInfo(in);
        }

        @Override
        public ProtocolParkInfo[] newArray(int size) {
            return new ProtocolParkInfo[size];
        }
    };

    /**
     * Each field starts at 0, 0.0 or null from the no-arg constructor, and the parser uses these
     * values as fallbacks for missing keys.
     */
    private int index;
    private String name;
    private int distance;
    /**
     * Text rather than a number. The parser reads it with optString, so a numeric JSON value such
     * as 5 arrives as the string "5".
     */
    private String price;
    private double latitude;
    private double longitude;
    /**
     * Set and carried separately from latitude and longitude; nothing here derives one pair from
     * the other.
     */
    private double entryLatitude;
    private double entryLongitude;
    private String category;
    private int spaceNum;

    public ProtocolParkInfo() {
    }

    /**
     * Reads must follow writeToParcel exactly. Swapping a single readInt and readString would
     * misread every field after it.
     */
    protected ProtocolParkInfo(Parcel in) {
        super(in);
        index = in.readInt();
        name = in.readString();
        distance = in.readInt();
        price = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        entryLatitude = in.readDouble();
        entryLongitude = in.readDouble();
        category = in.readString();
        spaceNum = in.readInt();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getEntryLatitude() {
        return entryLatitude;
    }

    public void setEntryLatitude(double entryLatitude) {
        this.entryLatitude = entryLatitude;
    }

    public double getEntryLongitude() {
        return entryLongitude;
    }

    public void setEntryLongitude(double entryLongitude) {
        this.entryLongitude = entryLongitude;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getSpaceNum() {
        return spaceNum;
    }

    public void setSpaceNum(int spaceNum) {
        this.spaceNum = spaceNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super goes first so the base class's data sits at the start of the parcel, where the
        // Parcel constructor's super(in) reads it.
        super.writeToParcel(dest, flags);
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeInt(distance);
        dest.writeString(price);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(entryLatitude);
        dest.writeDouble(entryLongitude);
        dest.writeString(category);
        dest.writeInt(spaceNum);
    }
}
