/*
 * Extends the shared search request with a centre location string, a radius defaulting to 3000 and
 * a sort rule defaulting to 0, sent under protocol ID 30301. The public constructor sets only the
 * search type, keywords and ID, so location stays null and the other two keep their initial values
 * until setters change them. In a Parcel these three fields follow the base class's data in the
 * order location, radius, sortrule. The reading constructor must match that exactly.
 * getModelVersion overrides the inherited value with 3.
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
public class AroundSearchModel extends SearchBaseModel {

    /**
     * The annotation declares a range of 1 to 50000. The initial 3000 applies whenever no radius
     * is set, including after JSON parsing with no "radius" key.
     */
    @ProtocolModelFieldInteraction(minValue = 1, maxValue = 50000)
    private int radius = 3000;

    /**
     * This field starts null. Parcel.writeString and readString carry null through, so a null
     * location survives a Parcel round trip.
     */
    private String location;

    @ProtocolModelFieldInteraction(minValue = 0, maxValue = 1)
    private int sortrule = 0;

    public AroundSearchModel(int searchType, String keywords) {
        setSearchType(searchType);
        setKeywords(keywords);
        setProtocolID(30301);
    }

    /**
     * Field initialisers run before this body, but the reads overwrite radius and sortrule. The
     * Parcel's values replace the defaults of 3000 and 0.
     */
    protected AroundSearchModel(Parcel in) {
        super(in);
        this.location = in.readString();
        this.radius = in.readInt();
        this.sortrule = in.readInt();
    }

    public static final Parcelable.Creator<AroundSearchModel> CREATOR = new Parcelable.Creator<AroundSearchModel>() {
        @Override
        public AroundSearchModel createFromParcel(Parcel source) {
            return readModel(source);
        }

        @Override
        public AroundSearchModel[] newArray(int size) {
            return newModelArray(size);
        }

        public AroundSearchModel readModel(Parcel in) {
            return new AroundSearchModel(in);
        }

        public AroundSearchModel[] newModelArray(int size) {
            return new AroundSearchModel[size];
        }
    };


    /**
     * Returns the fixed version 3. Neither JSON helper reads or writes this value.
     */
    @Override
    public int getModelVersion() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.location);
        dest.writeInt(this.radius);
        dest.writeInt(this.sortrule);
    }

    public String getLocation() {
        return location;
    }

    public int getRadius() {
        return radius;
    }

    public int getSortrule() {
        return sortrule;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSortrule(int sortrule) {
        this.sortrule = sortrule;
    }

    /**
     * The own fields go inside braces, and the base class text is appended after the closing
     * brace. For example, a fresh model prints AroundSearchModel{location='null', radius=3000,
     * sortrule=0} followed by the super output.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AroundSearchModel{");
        sb.append("location='").append(location).append('\'');
        sb.append(", radius=").append(radius);
        sb.append(", sortrule=").append(sortrule);
        sb.append('}');
        sb.append(super.toString());
        return sb.toString();
    }
}
