/*
 * Holds a list of saved places and carries it between processes as a Parcelable; JSON is handled
 * by the separate parser and serializer classes. The list goes after the base-class fields in both
 * the parcel constructor and writeToParcel, so those two must keep the same order.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Saved places.
 */
@FromJson
@ToJson
public class FavoritePoiModel extends ProtocolBaseModel {
    /**
     * Android calls CREATOR to rebuild instances from a Parcel. newArray only allocates, so every
     * slot starts as null.
     */
    public static final Parcelable.Creator<FavoritePoiModel> CREATOR = new Parcelable.Creator<FavoritePoiModel>() {
        @Override
        public FavoritePoiModel createFromParcel(Parcel in) {
            return new FavoritePoiModel(in);
        }

        @Override
        public FavoritePoiModel[] newArray(int size) {
            return new FavoritePoiModel[size];
        }
    };

    /**
     * Stays null until it is set, parsed from JSON or read from a parcel.
     */
    private ArrayList<FavoritePoiInfo> favoritePoiInfos;

    public FavoritePoiModel() {
    }

    protected FavoritePoiModel(Parcel in) {
        super(in);
        // Read only after super(in) has consumed the base fields. A list written as null comes
        // back as null.
        favoritePoiInfos = in.createTypedArrayList(FavoritePoiInfo.CREATOR);
    }

    public ArrayList<FavoritePoiInfo> getFavoritePoiInfos() {
        return favoritePoiInfos;
    }

    public void setFavoritePoiInfos(ArrayList<FavoritePoiInfo> favoritePoiInfos) {
        this.favoritePoiInfos = favoritePoiInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(favoritePoiInfos);
    }
}
