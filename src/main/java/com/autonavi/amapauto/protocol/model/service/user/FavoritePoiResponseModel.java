/*
 * Carries the result of a save-place request as two ints, resultCode and category, across a
 * Parcel; JSON is handled by the companion parser and serializer. The base fields are written and
 * read first, then resultCode, then category.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Outcome of saving a place.
 */
@FromJson
@ToJson
public class FavoritePoiResponseModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<FavoritePoiResponseModel> CREATOR = new Parcelable.Creator<FavoritePoiResponseModel>() {
        @Override
        public FavoritePoiResponseModel createFromParcel(Parcel in) {
            return new FavoritePoiResponseModel(in);
        }

        @Override
        public FavoritePoiResponseModel[] newArray(int size) {
            return new FavoritePoiResponseModel[size];
        }
    };

    /**
     * Both ints default to 0 when never set.
     */
    private int resultCode;
    private int category;

    public FavoritePoiResponseModel() {
    }

    /**
     * Sets only resultCode; category stays 0 until setCategory is called.
     */
    public FavoritePoiResponseModel(int resultCode) {
        this.resultCode = resultCode;
    }

    protected FavoritePoiResponseModel(Parcel in) {
        super(in);
        // These reads must mirror writeToParcel exactly, because swapping them would silently
        // exchange resultCode and category.
        resultCode = in.readInt();
        category = in.readInt();
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(resultCode);
        dest.writeInt(category);
    }
}
