/*
 * Models a request to search around the saved home or company location, under protocol ID 30304.
 * It holds the center choice, keyword, radius, sort rule and result cap. The annotations on each
 * field declare required flags and value ranges, but the setters store whatever they are given.
 * Instances cross processes as Parcelables, and the parser and serializer in this package map each
 * field to a JSON key of the same name.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

/**
 * 家/公司周边搜索
 */
@Keep
@FromJson
@ToJson
public class HomeCompanyAroundSearchModel extends ProtocolBaseModel {

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<HomeCompanyAroundSearchModel> CREATOR = new Parcelable.Creator<HomeCompanyAroundSearchModel>() {
        @Override
        public HomeCompanyAroundSearchModel createFromParcel(Parcel source) {
            return new HomeCompanyAroundSearchModel(source);
        }

        @Override
        public HomeCompanyAroundSearchModel[] newArray(int size) {
            return new HomeCompanyAroundSearchModel[size];
        }
    };
    //搜索中心，0 家 1 公司
    @ProtocolModelFieldInteraction(isMustFill = true, minValue = 0, maxValue = 1)
    private int searchCenter;
    //关键字
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String keyWord;
    //搜索半径
    @ProtocolModelFieldInteraction(minValue = 1, maxValue = 5000)
    private int radius = 3000;
    //排序规则 0 1
    @ProtocolModelFieldInteraction(minValue = 0, maxValue = 1)
    private int sortrule = 0;
    //返回结果最大条数
    @ProtocolModelFieldInteraction(minValue = 1, maxValue = 30)
    private int maxCount;

    public HomeCompanyAroundSearchModel() {
        // The parser creates instances through this constructor, so parsed requests also carry
        // 30304.
        setProtocolID(30304);
    }

    protected HomeCompanyAroundSearchModel(Parcel in) {
        super(in);
        // Reads must match writeToParcel exactly: base fields, then searchCenter, keyWord, radius,
        // sortrule and maxCount. There is no data-version check here, so both ends must share this
        // layout.
        searchCenter = in.readInt();
        keyWord = in.readString();
        // Overwrites the 3000 initializer with whatever value was written to the parcel.
        radius = in.readInt();
        sortrule = in.readInt();
        maxCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 搜索中心点 对应家和公司
     *
     * @return 默认 0
     */
    public int getSearchCenter() {
        return searchCenter;
    }

    /**
     * 设置搜索中心点 对应家和公司
     *
     * @param searchCenter 值域 0|1
     */
    public void setSearchCenter(int searchCenter) {
        this.searchCenter = searchCenter;
    }

    /**
     * 关键字
     *
     * @return 关键字
     */
    public String getKeyWord() {
        return keyWord;
    }

    /**
     * 设置关键字
     *
     * @param keyWord 关键字
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * 搜索半径
     *
     * @return 默认3000
     */
    public int getRadius() {
        return radius;
    }

    /**
     * 设置搜索半径
     *
     * @param radius 范围 1-5000
     */
    public void setRadius(int radius) {
        // There is no range check, so values outside 1-5000 are stored as given.
        this.radius = radius;
    }

    /**
     * 排序规则 0 综合|1 距离
     *
     * @return 默认0综合
     */
    public int getSortrule() {
        return sortrule;
    }

    /**
     * 设置排序规则
     *
     * @param sortrule 排序规则 0 综合|1 距离
     */
    public void setSortrule(int sortrule) {
        this.sortrule = sortrule;
    }

    /**
     * 返回搜索最大结果数
     *
     * @return 最大结果数
     */
    public int getMaxCount() {
        // Stays 0 until set, since the field has no initializer. The parser keeps that 0 when
        // maxCount is absent.
        return maxCount;
    }

    /**
     * 设置最大搜索结果数
     *
     * @param maxCount 范围 1-30
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(searchCenter);
        dest.writeString(keyWord);
        dest.writeInt(radius);
        dest.writeInt(sortrule);
        dest.writeInt(maxCount);
    }
}
