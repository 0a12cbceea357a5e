/*
 * Shared request fields for POI searches: search type, keyword, current location, result cap, a
 * home-page flag, a request-type flag, and a set of filter switches with their filter values.
 * Subclasses such as KeyWordSearchModel extend it and set the protocol ID, since this class's
 * constructor only calls super. The parcel layout grows by data version. The six original fields
 * are always present, the nine filter fields follow at data version 1 or more, requestType follows
 * at 2 or more, and subclass fields come after. Reader and writer apply the same version checks in
 * the same order.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeField;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

/**
 * Field annotations declare required flags, value ranges and, for the filter fields, a
 * supportVersion of 430, but none of them is checked by the setters. maxMount starts at 10; every
 * other number starts at 0 and every string at null.
 */
@Keep
@FromJson
@ToJson
public class SearchBaseModel extends ProtocolBaseModel {

    /**
     * 搜索方式 0 输入关键字搜索poi
     * 1 周边搜索
     */
    @ProtocolModelFieldInteraction(isMustFill = true, minValue = 0, maxValue = 1)
    private int searchType;

    /**
     * 控制是否需要分类
     */
    @ProtocolModelFieldInteraction(supportVersion = 430, isMustFill = true, minValue = 0, maxValue = 1)
    private int needClassify;
    /**
     * 控制是否需要排序
     */
    @ProtocolModelFieldInteraction(supportVersion = 430, isMustFill = true, minValue = 0, maxValue = 1)
    private int needSort;
    /**
     * 控制是否需要范围
     */
    @ProtocolModelFieldInteraction(supportVersion = 430, isMustFill = true, minValue = 0, maxValue = 1)
    private int needRange;
    /**
     * 控制是否需要充电
     */
    @ProtocolModelFieldInteraction(supportVersion = 430, isMustFill = true, minValue = 0, maxValue = 1)
    private int needCharge;
    /**
     * 控制是否需要子点
     */
    @ProtocolModelFieldInteraction(supportVersion = 430, isMustFill = true, minValue = 0, maxValue = 1)
    private int needChildPoi;
    /**
     * 过滤分类信息
     */
    @ProtocolModelFieldInteraction(supportVersion = 430, isMustFill = true)
    private String classify;
    /**
     * 过滤排序信息
     */
    @ProtocolModelFieldInteraction(supportVersion = 430, isMustFill = true, minValue = 0, maxValue = 1)
    private String sort;
    /**
     * 过滤范围信息
     */
    @ProtocolModelFieldInteraction(supportVersion = 430, isMustFill = true, minValue = 1, maxValue = 50000)
    private String range;
    /**
     * 过滤充电信息
     */
    @ProtocolModelFieldInteraction(supportVersion = 430)
    private String charge;
    /**
     * 搜索关键字
     */
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String keywords;
    /**
     * 当前位置所在经度
     */
    @ProtocolModelFieldInteraction(isLonLat = true)
    private double mylocLon;
    /**
     * 当前位置所在纬度
     */
    @ProtocolModelFieldInteraction(isLonLat = true)
    private double mylocLat;

    /**
     * 一次搜索返回最大值
     */
    private int maxMount = 10;

    /**
     * 搜到记录是否进入首页，0 不进入，1 进入
     */
    @ProtocolModelFieldInteraction(minValue = 0, maxValue = 1)
    private int dev = 0;

    /**
     * 区分搜索功能，0：正常搜索；1：家+公司周边搜索
     */
    private int requestType;

    public SearchBaseModel() {
        // Sets no protocol ID; subclasses such as KeyWordSearchModel do that in their own
        // constructors.
        super();
    }

    protected SearchBaseModel(Parcel in) {
        super(in);
        // Reads follow writeToParcel's order exactly. Any change to one side must be mirrored on
        // the other, or every later value, including subclass fields like city, is read from the
        // wrong position.
        searchType = in.readInt();
        keywords = in.readString();
        mylocLon = in.readDouble();
        mylocLat = in.readDouble();
        maxMount = in.readInt();
        dev = in.readInt();
        // Filter fields are present only from data version 1. For older data they keep their
        // defaults of 0 and null.
        if (getDataVersion() >= 1) {
            needClassify = in.readInt();
            needSort = in.readInt();
            needRange = in.readInt();
            needCharge = in.readInt();
            needChildPoi = in.readInt();
            classify = in.readString();
            sort = in.readString();
            range = in.readString();
            charge = in.readString();
        }
        // requestType is present only from data version 2. Below that it stays 0, the
        // normal-search value.
        if (getDataVersion() >= 2) {
            requestType = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 过滤充电信息
     */
    public String getCharge() {
        return charge;
    }

    /**
     * 过滤分类信息
     */
    public String getClassify() {
        return classify;
    }

    public int getDev() {
        return dev;
    }

    /**
     * 获取搜索关键字
     *
     * @return 搜索关键字
     */
    public String getKeywords() {
        return keywords;
    }

    /**
     * 获取一次搜索最大值
     *
     * @return 一次搜索最多条数
     */
    @JsonLubeField(name = "maxCount")
    public int getMaxMount() {
        // The @JsonLubeField name maps this accessor to the JSON key maxCount, so the parser and
        // serializer use that key rather than the field name.
        return maxMount;
    }

    @Override
    public int getModelVersion() {
        // The parcel code checks getDataVersion(), inherited from ProtocolBaseModel, rather than
        // this value.
        return 3;
    }

    /**
     * 获取当前位置所在纬度
     */
    public double getMylocLat() {
        return mylocLat;
    }

    /**
     * 获取当前位置所在经度
     */
    public double getMylocLon() {
        return mylocLon;
    }

    public int getNeedCharge() {
        return needCharge;
    }

    public int getNeedChildPoi() {
        return needChildPoi;
    }

    public int getNeedClassify() {
        return needClassify;
    }

    public int getNeedRange() {
        return needRange;
    }

    public int getNeedSort() {
        return needSort;
    }

    public String getRange() {
        return range;
    }

    public int getRequestType() {
        // Unlike the other fields, requestType is not included in toString.
        return requestType;
    }

    /**
     * 获取搜索方式
     */
    public int getSearchType() {
        return searchType;
    }

    /**
     * 过滤排序信息
     */
    public String getSort() {
        return sort;
    }

    /**
     * 过滤充电信息
     */
    public void setCharge(String charge) {
        this.charge = charge;
    }

    /**
     * 过滤分类信息
     */
    public void setClassify(String classify) {
        this.classify = classify;
    }

    /**
     * 搜到记录是否进入首页，0 不进入，1 进入
     */
    public void setDev(int dev) {
        this.dev = dev;
    }

    /**
     * 设置搜索关键字
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * 设置一次搜索最大值
     */
    @JsonLubeField(name = "maxCount")
    public void setMaxMount(int maxMount) {
        // There is no range or sign check, so a zero or negative cap is stored as given.
        this.maxMount = maxMount;
    }

    /**
     * 设置当前位置所在纬度
     */
    public void setMylocLat(double mylocLat) {
        this.mylocLat = mylocLat;
    }

    /**
     * 设置当前位置所在经度
     */
    public void setMylocLon(double mylocLon) {
        this.mylocLon = mylocLon;
    }

    public void setNeedCharge(int needCharge) {
        this.needCharge = needCharge;
    }

    public void setNeedChildPoi(int needChildPoi) {
        this.needChildPoi = needChildPoi;
    }

    public void setNeedClassify(int needClassify) {
        this.needClassify = needClassify;
    }

    public void setNeedRange(int needRange) {
        this.needRange = needRange;
    }

    public void setNeedSort(int needSort) {
        this.needSort = needSort;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * 设置搜索方式
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * 过滤排序信息
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // Lists every field except requestType, with strings quoted, for example
        // SearchBaseModel{searchType=1, keywords='x', mylocLon=0.0, ...}. A null string prints as
        // 'null'.
        final StringBuilder sb = new StringBuilder();
        sb.append("SearchBaseModel{");
        sb.append("searchType=").append(searchType);
        sb.append(", keywords='").append(keywords).append('\'');
        sb.append(", mylocLon=").append(mylocLon);
        sb.append(", mylocLat=").append(mylocLat);
        sb.append(", maxMount=").append(maxMount);
        sb.append(", dev=").append(dev);
        sb.append(", needClassify=").append(needClassify);
        sb.append(", needSort=").append(needSort);
        sb.append(", needRange=").append(needRange);
        sb.append(", needCharge=").append(needCharge);
        sb.append(", needChildPoi=").append(needChildPoi);
        sb.append(", classify='").append(classify).append('\'');
        sb.append(", sort='").append(sort).append('\'');
        sb.append(", range='").append(range).append('\'');
        sb.append(", charge='").append(charge).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the six fields that every data version carries, in the order the Parcel
        // constructor reads them.
        dest.writeInt(searchType);
        dest.writeString(keywords);
        dest.writeDouble(mylocLon);
        dest.writeDouble(mylocLat);
        dest.writeInt(maxMount);
        dest.writeInt(dev);
        // Must use the same thresholds as the Parcel constructor. Writing filter fields at a
        // version the reader skips would shift every following value.
        if (getDataVersion() >= 1) {
            dest.writeInt(needClassify);
            dest.writeInt(needSort);
            dest.writeInt(needRange);
            dest.writeInt(needCharge);
            dest.writeInt(needChildPoi);
            dest.writeString(classify);
            dest.writeString(sort);
            dest.writeString(range);
            dest.writeString(charge);
        }
        // requestType goes last, so subclasses append their own fields after it.
        if (getDataVersion() >= 2) {
            dest.writeInt(requestType);
        }
    }

    /**
     * Creates plain SearchBaseModel instances. A subclass parcel needs that subclass's own
     * CREATOR, since this one never reads subclass fields.
     */
    public static final Parcelable.Creator<SearchBaseModel> CREATOR = new Parcelable.Creator<SearchBaseModel>() {
        @Override
        public SearchBaseModel createFromParcel(Parcel source) {
            return new SearchBaseModel(source);
        }

        @Override
        public SearchBaseModel[] newArray(int size) {
            return new SearchBaseModel[size];
        }
    };
}
