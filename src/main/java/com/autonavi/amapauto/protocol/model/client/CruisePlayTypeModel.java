/*
 * Holds the protocol 30016 message with three ints, naviCruiseType, operaType and isSuccess, over
 * the shared base fields. The convenience constructor fills only naviCruiseType, leaving the other
 * two at 0 until set. It crosses processes as a Parcelable and converts to JSON through the paired
 * parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30016: cruise broadcast setting and its outcome.
 */
@FromJson
@ToJson
public class CruisePlayTypeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<CruisePlayTypeModel> CREATOR = new Parcelable.Creator<CruisePlayTypeModel>() {
        @Override
        public CruisePlayTypeModel createFromParcel(Parcel in) {
            return new CruisePlayTypeModel(in);
        }

        @Override
        public CruisePlayTypeModel[] newArray(int size) {
            return new CruisePlayTypeModel[size];
        }
    };

    private int naviCruiseType;
    private int operaType;
    private int isSuccess;

    public CruisePlayTypeModel() {
        setProtocolID(30016);
    }

    /**
     * Chaining to this() is what runs setProtocolID(30016); without it this constructor would skip
     * the ID.
     */
    public CruisePlayTypeModel(int naviCruiseType) {
        this();
        this.naviCruiseType = naviCruiseType;
    }

    protected CruisePlayTypeModel(Parcel in) {
        // Read order must equal the write order in writeToParcel: base fields, then
        // naviCruiseType, operaType and isSuccess. Because all three are ints, swapping two reads
        // silently swaps their values.
        super(in);
        naviCruiseType = in.readInt();
        operaType = in.readInt();
        isSuccess = in.readInt();
    }

    public int getNaviCruiseType() {
        return naviCruiseType;
    }

    public void setNaviCruiseType(int naviCruiseType) {
        this.naviCruiseType = naviCruiseType;
    }

    public int getOperaType() {
        return operaType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(naviCruiseType);
        dest.writeInt(operaType);
        dest.writeInt(isSuccess);
    }
}
