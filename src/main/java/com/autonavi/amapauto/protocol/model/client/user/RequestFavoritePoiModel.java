/*
 * Request model for a favorite point. It carries a type, a required coordinate pair, an optional
 * entry coordinate pair and descriptive strings. The public constructor assigns protocol ID 30509
 * and sets the three required values; everything else starts at the Java defaults (null, 0.0,
 * false) until a setter runs. writeToParcel and the Parcel constructor move the same ten values in
 * the same order after the base class's fields. The generated JSON parser and serializer mirror
 * the fields, with isDev fixed to the key "isDev".
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeField;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@Keep
@FromJson
@ToJson
public class RequestFavoritePoiModel extends ProtocolBaseModel {

    /**
     * Android uses this field to unparcel instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RequestFavoritePoiModel> CREATOR = new Parcelable.Creator<RequestFavoritePoiModel>() {
        @Override
        public RequestFavoritePoiModel createFromParcel(Parcel source) {
            return new RequestFavoritePoiModel(source);
        }

        @Override
        public RequestFavoritePoiModel[] newArray(int size) {
            return new RequestFavoritePoiModel[size];
        }
    };

    /**
     * The 0 to 2 range is stated only in the annotation; nothing in this class checks it, so
     * setFavoriteType and the parser accept any int.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, minValue = 0, maxValue = 2)
    private int favoriteType;//收藏类型 0-收藏点 1-家 2-公司
    private String poiName;// 收藏点的名称 收藏 家和公司可不填
    @ProtocolModelFieldInteraction(isLonLat = true, isMustFill = true)
    private double longitude;//家或者公司或者收藏点的经度（按照坐标系类型统一）
    @ProtocolModelFieldInteraction(isLonLat = true, isMustFill = true)
    private double latitude; //家或者公司或者收藏点的纬度（按照坐标系类型统一）
    /**
     * Because 0.0 is also the field default and there is no separate flag, an absent entry point
     * cannot be told apart from one at exactly 0.0, 0.0.
     */
    private double entryLon; //如果收藏了草图，草图入口点的经度（按照坐标系类型统一），缺省，表示没有入口点
    private double entryLat;//如果收藏了草图，草图入口点的纬度（按照坐标系类型统一），缺省，表示没有入口点
    private String poiAddress;// 收藏点的地址：“安徽合肥”
    /**
     * Stored in the parcel as a single byte, 1 or 0.
     */
    private boolean isDev;
    private String poiType;//poi类别编码
    private String poiId;//poi id

    public RequestFavoritePoiModel(int favoriteType, double longitude, double latitude) {
        this.setProtocolID(30509);
        this.favoriteType = favoriteType;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Reads must match writeToParcel's order: base fields through super(in), then the type, name,
     * four doubles, address, flag byte, type code and id.
     */
    protected RequestFavoritePoiModel(Parcel in) {
        super(in);
        this.favoriteType = in.readInt();
        this.poiName = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.entryLon = in.readDouble();
        this.entryLat = in.readDouble();
        this.poiAddress = in.readString();
        // Any nonzero byte reads as true, although writeToParcel only ever writes 1 or 0.
        this.isDev = in.readByte() != 0;
        this.poiType = in.readString();
        this.poiId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public double getEntryLon() {
        return entryLon;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiType() {
        return poiType;
    }

    /**
     * Fixes the JSON key to "isDev" for both the getter and the setter; the generated parser and
     * serializer use that key.
     */
    @JsonLubeField(name = "isDev")
    public boolean isDev() {
        return isDev;
    }

    @JsonLubeField(name = "isDev")
    public void setDev(boolean dev) {
        isDev = dev;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, then the fields in the Parcel constructor's read order; a
        // new field must go at the same position in both places.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.favoriteType);
        dest.writeString(this.poiName);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.entryLon);
        dest.writeDouble(this.entryLat);
        dest.writeString(this.poiAddress);
        dest.writeByte((byte) (this.isDev ? 1 : 0));
        dest.writeString(this.poiType);
        dest.writeString(this.poiId);
    }
}
