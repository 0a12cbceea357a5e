/*
 * Keyword POI search request under protocol ID 30300. It adds a city and a sort rule to the shared
 * fields of SearchBaseModel. Its parcel layout appends city after the base fields, and sortrule
 * only when the data version is 3 or more. getModelVersion reports 3.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@Keep
@FromJson
@ToJson
public class KeyWordSearchModel extends SearchBaseModel {

    public static final Parcelable.Creator<KeyWordSearchModel> CREATOR = new Parcelable.Creator<KeyWordSearchModel>() {
        @Override
        public KeyWordSearchModel createFromParcel(Parcel source) {
            return new KeyWordSearchModel(source);
        }

        @Override
        public KeyWordSearchModel[] newArray(int size) {
            return new KeyWordSearchModel[size];
        }
    };
    private String city;
    @ProtocolModelFieldInteraction(minValue = 0, maxValue = 1)
    private int sortrule = 0;

    /**
     * Fills searchType and keywords through the base setters before setting the protocol ID. The
     * parser calls this with 0 and an empty keyword.
     */
    public KeyWordSearchModel(int searchType, String keyWord) {
        setSearchType(searchType);
        setKeywords(keyWord);
        setProtocolID(30300);
    }

    protected KeyWordSearchModel(Parcel in) {
        super(in);
        city = in.readString();
        // The same version check guards the write side, which keeps reader and writer aligned.
        // Below version 3, sortrule keeps its initializer value 0.
        if (getDataVersion() >= 3) {
            sortrule = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 城市
     */
    public String getCity() {
        return city;
    }

    @Override
    public int getModelVersion() {
        return 3;
    }

    public int getSortrule() {
        return sortrule;
    }

    /**
     * 设置城市
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setSortrule(int sortrule) {
        this.sortrule = sortrule;
    }

    @Override
    public String toString() {
        // Puts the subclass part first and appends the base string, for example
        // KeyWordSearchModel{city='x'}SearchBaseModel{searchType=0, ...}. sortrule is not
        // included.
        String supStr = super.toString();
        final StringBuilder sb = new StringBuilder();
        sb.append("KeyWordSearchModel{");
        sb.append("city='").append(city).append('\'');
        sb.append('}');
        sb.append(supStr);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        if (getDataVersion() >= 3) {
            dest.writeInt(sortrule);
        }
    }
}
