/*
 * Holds a route selection for protocol ID 30404: selectType, annotated as required within 0..3,
 * and an isStartNavi flag. Its Parcel form is versioned. selectType always follows the base
 * fields, but the isStartNavi byte is written and read only when getDataVersion() is at least 1,
 * and getModelVersion() reports 1. There is no no-argument constructor, so every creator must pass
 * a selectType.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@FromJson
@ToJson
@Keep
public class SelectRouteModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SelectRouteModel> CREATOR = new Parcelable.Creator<SelectRouteModel>() {
        public SelectRouteModel fromParcel(Parcel parcel) {
            return new SelectRouteModel(parcel);
        }

        public SelectRouteModel[] createArray(int size) {
            return new SelectRouteModel[size];
        }

        @Override
        public SelectRouteModel createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public SelectRouteModel[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * This initializer runs right after super(in) in the Parcel constructor. When the version
     * check skips the byte, the flag therefore stays true.
     */
    public boolean isStartNavi = true;//是否开始导航
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 3, minValue = 0)
    public int selectType;

    public SelectRouteModel(int selectType) {
        setProtocolID(30404);
        this.selectType = selectType;
    }

    /**
     * Must test the same version condition as writeToParcel, so the byte is consumed exactly when
     * it was written.
     */
    protected SelectRouteModel(Parcel in) {
        super(in);
        this.selectType = in.readInt();
        if (getDataVersion() >= 1) {
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            this.isStartNavi = in.readByte() != 0;
        }
    }

    /**
     * Private, so the JSON parser assigns the public selectType field directly.
     */
    private void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getSelectType() {
        return this.selectType;
    }

    public boolean getIsStartNavi() {
        return this.isStartNavi;
    }

    public void setIsStartNavi(boolean isStartNavi) {
        this.isStartNavi = isStartNavi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.selectType);
        if (getDataVersion() >= 1) {
            dest.writeByte((byte) (this.isStartNavi ? 1 : 0));
        }
    }

    @Override
    public int getModelVersion() {
        return 1;
    }
}
