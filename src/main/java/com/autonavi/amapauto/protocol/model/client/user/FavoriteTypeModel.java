/*
 * Holds one int that selects a favorite type, with constants for home (1), company (2) and both
 * (3). The int is parceled after the base fields and mapped to JSON by the generated parser and
 * serializer. The field annotation marks it as required and bounded to 1..3, matching the three
 * constants.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

/**
 * Description:请求收藏类型protocol model
 */
@Keep
@ToJson
@FromJson
public class FavoriteTypeModel extends ProtocolBaseModel {
    public static final int FAVORITE_TYPE_HOME = 1;
    public static final int FAVORITE_TYPE_COMPANY = 2;
    public static final int FAVORITE_TYPE_HOME_AND_COMPANY = 3;
    public static final Parcelable.Creator<FavoriteTypeModel> CREATOR = new Parcelable.Creator<FavoriteTypeModel>() {

        @Override
        public FavoriteTypeModel createFromParcel(final Parcel source) {
            return new FavoriteTypeModel(source);
        }

        @Override
        public FavoriteTypeModel[] newArray(final int size) {
            return new FavoriteTypeModel[size];
        }
    };
    /**
     * The annotation only declares the bounds; nothing in this class checks them, so setters and
     * the parser can store any int.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 3, minValue = 1)
    private int requestFavoriteType;

    /**
     * Sets neither a protocol ID nor a type, which leaves the type at 0, below the declared
     * minimum; the JSON parser builds its object through this constructor.
     */
    public FavoriteTypeModel() {
    }

    /**
     * 构造函数
     *
     * @param requestFavoriteType 收藏类型 {@link #FAVORITE_TYPE_HOME}, {@link #FAVORITE_TYPE_COMPANY}, {@link #FAVORITE_TYPE_HOME_AND_COMPANY}
     */
    public FavoriteTypeModel(final int requestFavoriteType) {
        this.setProtocolID(30507);
        this.requestFavoriteType = requestFavoriteType;
    }

    protected FavoriteTypeModel(final Parcel in) {
        super(in);
        // Read right after super(in), matching the write order in writeToParcel.
        this.requestFavoriteType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRequestFavoriteType() {
        return this.requestFavoriteType;
    }

    public void setRequestFavoriteType(final int requestFavoriteType) {
        this.requestFavoriteType = requestFavoriteType;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.requestFavoriteType);
    }
}
