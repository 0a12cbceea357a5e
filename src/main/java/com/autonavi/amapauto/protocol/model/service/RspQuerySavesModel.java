/*
 * Wraps a list of FavoriteData as a reply model with protocol ID 80072, which both public
 * constructors stamp. The list crosses process boundaries through writeTypedList and
 * createTypedArrayList after the base fields. The separate JSON classes map it to and from a
 * "favoriteData" array.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.FavoriteData;

import java.util.ArrayList;

/**
 * 查询收藏夹返回<br/>
 * ProtocolId 80072
 */

@FromJson
@ToJson
@Keep
public class RspQuerySavesModel extends ProtocolBaseModel {
    /**
     * 收藏点数组
     */
    private ArrayList<FavoriteData> favoriteData;

    public RspQuerySavesModel() {
        this.setProtocolID(80072);
    }

    protected RspQuerySavesModel(Parcel in) {
        super(in);
        // A list written as null comes back as null, and an empty list comes back as an empty
        // ArrayList. Each element is rebuilt with FavoriteData.CREATOR.
        favoriteData = in.createTypedArrayList(FavoriteData.CREATOR);
    }

    public static final Creator<RspQuerySavesModel> CREATOR = new Creator<RspQuerySavesModel>() {
        @Override
        public RspQuerySavesModel createFromParcel(Parcel in) {
            return new RspQuerySavesModel(in);
        }

        @Override
        public RspQuerySavesModel[] newArray(int size) {
            return new RspQuerySavesModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取收藏点数组
     */
    public java.util.ArrayList<FavoriteData> getFavoriteData() {
        return this.favoriteData;
    }

    /**
     * 设置收藏点数组
     */
    public void setFavoriteData(java.util.ArrayList<FavoriteData> favoriteData) {
        // Stores the caller's list itself, so later changes to that list show through this model.
        this.favoriteData = favoriteData;
    }

    public RspQuerySavesModel(java.util.ArrayList<FavoriteData> favoriteData) {
        super();
        this.setProtocolID(80072);
        this.favoriteData = favoriteData;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints the list through its own toString, or the word null when no list is set.
        sb.append("favoriteData").append(": ").append((favoriteData != null) ? favoriteData.toString() : "null").append("\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(favoriteData);
    }
}
