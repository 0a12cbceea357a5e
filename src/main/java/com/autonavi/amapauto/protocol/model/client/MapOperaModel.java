/*
 * Carries the protocol 30000 message, described by three ints: actionType, operaType and
 * operaValue. The three-argument constructor chains to the no-argument one so the ID is set before
 * the fields, and the JSON parser uses the no-argument form. Reading and writing the parcel keep
 * the same field order after the base class data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30000: map operation (zoom, mode, traffic ...).
 */
@FromJson
@ToJson
public class MapOperaModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<MapOperaModel> CREATOR = new Parcelable.Creator<MapOperaModel>() {
        @Override
        public MapOperaModel createFromParcel(Parcel in) {
            return new MapOperaModel(in);
        }

        @Override
        public MapOperaModel[] newArray(int size) {
            return new MapOperaModel[size];
        }
    };

    private int actionType;
    private int operaType;
    private int operaValue;

    public MapOperaModel() {
        setProtocolID(30000);
    }

    /**
     * Calling this() first means new MapOperaModel(1, 2, 3) ends with protocol ID 30000 and
     * actionType 1, operaType 2, operaValue 3; the argument order matches the parcel order.
     */
    public MapOperaModel(int actionType, int operaType, int operaValue) {
        this();
        this.actionType = actionType;
        this.operaType = operaType;
        this.operaValue = operaValue;
    }

    /**
     * The base fields must be read via super(in) before the three ints, mirroring writeToParcel;
     * any mismatch shifts every later value.
     */
    protected MapOperaModel(Parcel in) {
        super(in);
        actionType = in.readInt();
        operaType = in.readInt();
        operaValue = in.readInt();
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getOperaType() {
        return operaType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    public int getOperaValue() {
        return operaValue;
    }

    public void setOperaValue(int operaValue) {
        this.operaValue = operaValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(actionType);
        dest.writeInt(operaType);
        dest.writeInt(operaValue);
    }
}
