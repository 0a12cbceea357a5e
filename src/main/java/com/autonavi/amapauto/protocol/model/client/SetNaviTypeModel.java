/*
 * Carries a navigation type (required, 0..2) and a cruise type (required, 0..1) for protocol ID
 * 30432. Only a no-argument constructor exists, so both values start at 0 and are set through
 * setters or the JSON parser. The Parcel form writes naviType then cruiseType after the base
 * fields, which is the reverse of their declaration order.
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
public class SetNaviTypeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SetNaviTypeModel> CREATOR = new Parcelable.Creator<SetNaviTypeModel>() {
        public SetNaviTypeModel fromParcel(Parcel parcel) {
            return new SetNaviTypeModel(parcel);
        }

        public SetNaviTypeModel[] createArray(int size) {
            return new SetNaviTypeModel[size];
        }

        @Override
        public SetNaviTypeModel createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public SetNaviTypeModel[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * Declared before naviType, but read and written after it in the Parcel.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 1, minValue = 0)
    private int cruiseType;
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 2, minValue = 0)
    private int naviType;

    public SetNaviTypeModel() {
        setProtocolID(30432);
    }

    /**
     * Swapping these two reads would silently exchange the values: naviType 2 and cruiseType 1
     * would come back as naviType 1 and cruiseType 2.
     */
    protected SetNaviTypeModel(Parcel in) {
        super(in);
        this.naviType = in.readInt();
        this.cruiseType = in.readInt();
    }

    public int getNaviType() {
        return this.naviType;
    }

    public int getCruiseType() {
        return this.cruiseType;
    }

    public void setCruiseType(int cruiseType) {
        this.cruiseType = cruiseType;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order must stay naviType, then cruiseType, to match the Parcel constructor.
        dest.writeInt(this.naviType);
        dest.writeInt(this.cruiseType);
    }
}
