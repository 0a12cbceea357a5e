/*
 * A public name and value pair that can be passed through Android Parcels. writeToParcel and the
 * protected constructor handle name first, then value.
 */
package com.autonavi.iflytek.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;

public class SearchCategoryItem implements Parcelable {

    public String name;
    public String value;

    /**
     * Must match the write order, since swapping these two reads would exchange name and value.
     */
    protected SearchCategoryItem(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public static final Creator<SearchCategoryItem> CREATOR = new Creator<SearchCategoryItem>() {
        @Override
        public SearchCategoryItem createFromParcel(Parcel in) {
            return new SearchCategoryItem(in);
        }

        @Override
        public SearchCategoryItem[] newArray(int size) {
            return new SearchCategoryItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Quotes both fields so that empty strings stay visible. A null field prints as the text null
     * inside the quotes, for example SearchCategoryItem{name='null', value='x'}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SearchCategoryItem{");
        sb.append("name='").append(name).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public SearchCategoryItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }
}
