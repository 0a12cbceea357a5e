/*
 * Holds one icon road as two int codes and a list of boxed ints. It moves between processes as a
 * Parcelable and to and from JSON through the JsonLube parser and serializer classes. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, after the base
 * class's own data.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import java.util.ArrayList;
import java.util.List;

/**
 * A road of a manoeuvre icon; the points are the road shape.
 */
@FromJson
@ToJson
public class IconRoadInfo extends ProtocolBaseModel {
    public static final Parcelable.Creator<IconRoadInfo> CREATOR = new Parcelable.Creator<IconRoadInfo>() {
        @Override
        public IconRoadInfo createFromParcel(Parcel in) {
            return new IconRoadInfo(in);
        }

        @Override
        public IconRoadInfo[] newArray(int size) {
            return new IconRoadInfo[size];
        }
    };

    private int roadType;
    private int roadUsage;
    /**
     * Null after the no-arg constructor until a setter runs, while the Parcel constructor and
     * setVectorPoints always leave it non-null.
     */
    private List<Integer> vectorPointList;

    public IconRoadInfo() {
    }

    protected IconRoadInfo(Parcel in) {
        super(in);
        roadType = in.readInt();
        roadUsage = in.readInt();
        // A new list is made first because readList adds into the list it is given rather than
        // returning one, so the field is non-null after unparcelling.
        vectorPointList = new ArrayList<>();
        in.readList(vectorPointList, Integer.class.getClassLoader());
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public int getRoadUsage() {
        return roadUsage;
    }

    public void setRoadUsage(int roadUsage) {
        this.roadUsage = roadUsage;
    }

    public List<Integer> getVectorPointList() {
        return vectorPointList;
    }

    public void setVectorPointList(List<Integer> vectorPointList) {
        this.vectorPointList = vectorPointList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(roadType);
        dest.writeInt(roadUsage);
        // Written last, matching the position of the readList call in the Parcel constructor.
        dest.writeList(vectorPointList);
    }

    /**
     * Boxes each int into a fresh list and replaces any earlier list. A null array gives an empty
     * list, not null. For example, {3, 7} gives [3, 7].
     */
    public void setVectorPoints(int[] vectorPoints) {
        this.vectorPointList = new ArrayList<>();
        if (vectorPoints != null) {
            for (int point : vectorPoints) {
                vectorPointList.add(point);
            }
        }
    }
}
