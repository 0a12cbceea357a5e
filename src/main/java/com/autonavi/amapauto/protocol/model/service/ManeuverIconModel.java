/*
 * Holds a manoeuvre icon message made of an icon ID, an aroundNum count and a list of IconRoadInfo
 * items, sent across processes as a Parcelable and as JSON. The Parcel constructor mirrors
 * writeToParcel, reading the base fields, iconId, aroundNum and then the typed list. aroundNum and
 * the list's length are stored separately and never compared.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Notification 30426: manoeuvre icon and its roads.
 */
@FromJson
@ToJson
public class ManeuverIconModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ManeuverIconModel> CREATOR = new Parcelable.Creator<ManeuverIconModel>() {
        @Override
        public ManeuverIconModel createFromParcel(Parcel in) {
            return new ManeuverIconModel(in);
        }

        @Override
        public ManeuverIconModel[] newArray(int size) {
            return new ManeuverIconModel[size];
        }
    };

    private int iconId;
    private int aroundNum;
    /**
     * May be null: writeTypedList records a null list with a marker and createTypedArrayList turns
     * it back into null, while an empty list stays empty.
     */
    private List<IconRoadInfo> iconRoadInfoList;

    /**
     * Sets the protocol ID; iconId and aroundNum start at 0 and the list at null.
     */
    public ManeuverIconModel() {
        setProtocolID(30426);
    }

    protected ManeuverIconModel(Parcel in) {
        super(in);
        iconId = in.readInt();
        aroundNum = in.readInt();
        iconRoadInfoList = in.createTypedArrayList(IconRoadInfo.CREATOR);
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getAroundNum() {
        return aroundNum;
    }

    public void setAroundNum(int aroundNum) {
        this.aroundNum = aroundNum;
    }

    public List<IconRoadInfo> getIconRoadInfoList() {
        return iconRoadInfoList;
    }

    public void setIconRoadInfoList(List<IconRoadInfo> iconRoadInfoList) {
        this.iconRoadInfoList = iconRoadInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(iconId);
        dest.writeInt(aroundNum);
        dest.writeTypedList(iconRoadInfoList);
    }
}
