/*
 * Carries a view-POI request with protocol ID 30012: a type code, a longitude and latitude pair,
 * an encryption type, an address and a POI name. Objects cross process boundaries as Parcels
 * through writeToParcel and CREATOR, and as JSON through the companion parser and serializer
 * classes. The Parcel constructor calls super(parcel) first and then reads the six own fields in
 * exactly the order writeToParcel writes them, so the two methods must change together.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

/**
 * 查看POI协议
 */
@Keep
@FromJson
@ToJson
public class ViewPoiModel extends ProtocolBaseModel {

    /**
     * Annotated as required and bounded to 0 to 2, but setType and the JSON parser store whatever
     * int they are given, so 5 is kept as 5.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 2, minValue = 0)
    private int type;// 类型, 取值 0~2
    @ProtocolModelFieldInteraction(isMustFill = true, isLonLat = true)
    private double longitude;// 经度
    @ProtocolModelFieldInteraction(isMustFill = true, isLonLat = true)
    private double latitude;// 纬度
    private int encryptType;// 加密的类型
    private String address;// 地址描述
    private String poiName;// POI名称

    /**
     * The JSON parser uses this constructor, so all own fields start at Java defaults: 0 and 0.0
     * for the numbers and null for the two strings.
     */
    public ViewPoiModel() {
        this.setProtocolID(30012);
    }

    protected ViewPoiModel(Parcel parcel) {
        super(parcel);

        this.type = parcel.readInt();
        this.longitude = parcel.readDouble();
        this.latitude = parcel.readDouble();
        this.encryptType = parcel.readInt();
        this.address = parcel.readString();
        this.poiName = parcel.readString();
    }

    public String getAddress() {
        return address;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiName() {
        return poiName;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.encryptType);
        // writeString accepts null, so an unset address or POI name comes back as null from
        // readString on the other side.
        dest.writeString(this.address);
        dest.writeString(this.poiName);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ViewPoiModel> CREATOR = new Creator<ViewPoiModel>() {
        @Override
        public ViewPoiModel createFromParcel(Parcel in) {
            return new ViewPoiModel(in);
        }

        @Override
        public ViewPoiModel[] newArray(int size) {
            return new ViewPoiModel[size];
        }
    };
}
