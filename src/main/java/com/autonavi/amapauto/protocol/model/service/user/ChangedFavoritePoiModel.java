/*
 * Notification 30508 reporting a change to a saved place: its id, an edit type, a category, name,
 * address and distance, on top of the base protocol fields. It crosses processes as a Parcelable
 * and converts to and from JSON through its JsonLube classes.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 30508: a saved place changed.
 */
@FromJson
@ToJson
public class ChangedFavoritePoiModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ChangedFavoritePoiModel> CREATOR = new Parcelable.Creator<ChangedFavoritePoiModel>() {
        @Override
        public ChangedFavoritePoiModel createFromParcel(Parcel in) {
            return new ChangedFavoritePoiModel(in);
        }

        @Override
        public ChangedFavoritePoiModel[] newArray(int size) {
            return new ChangedFavoritePoiModel[size];
        }
    };

    private String poiId;
    /**
     * Kept as raw ints with no values defined or checked here, so any code the sender uses passes
     * through unchanged.
     */
    private int editType;
    private int category;
    private String name;
    private String address;
    private int distance;

    /**
     * Sets protocol ID 30508; the full constructor runs this first, so its instances carry the ID
     * as well.
     */
    public ChangedFavoritePoiModel() {
        setProtocolID(30508);
    }

    public ChangedFavoritePoiModel(String poiId, int editType, int category, String name, String address, int distance) {
        // Running the default constructor sets the protocol ID before the fields are filled.
        // Dropping this call would leave the ID at the base model's starting value.
        this();
        this.poiId = poiId;
        this.editType = editType;
        this.category = category;
        this.name = name;
        this.address = address;
        this.distance = distance;
    }

    /**
     * Does not call this(); base state comes from super(in), then the six fields follow in
     * writeToParcel order, with strings and ints interleaved as written.
     */
    protected ChangedFavoritePoiModel(Parcel in) {
        super(in);
        poiId = in.readString();
        editType = in.readInt();
        category = in.readInt();
        name = in.readString();
        address = in.readString();
        distance = in.readInt();
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base fields first, then the six fields in declaration order. Any change to this
     * order needs the same change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(poiId);
        dest.writeInt(editType);
        dest.writeInt(category);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(distance);
    }
}
