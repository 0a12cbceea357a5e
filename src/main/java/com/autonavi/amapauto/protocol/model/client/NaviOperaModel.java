/*
 * Represents protocol 30406, given by two ints, actionType and operaType, over the shared base
 * fields. The two-argument constructor chains to the no-argument one for the ID, then stores the
 * pair; the Parcel constructor restores the same pair in the order writeToParcel emitted it.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30406: navigation operation.
 */
@FromJson
@ToJson
public class NaviOperaModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<NaviOperaModel> CREATOR = new Parcelable.Creator<NaviOperaModel>() {
        @Override
        public NaviOperaModel createFromParcel(Parcel in) {
            return new NaviOperaModel(in);
        }

        @Override
        public NaviOperaModel[] newArray(int size) {
            return new NaviOperaModel[size];
        }
    };

    private int actionType;
    private int operaType;

    public NaviOperaModel() {
        setProtocolID(30406);
    }

    /**
     * Arguments go in as (actionType, operaType): new NaviOperaModel(2, 5) yields actionType 2 and
     * operaType 5 with protocol ID 30406.
     */
    public NaviOperaModel(int actionType, int operaType) {
        this();
        this.actionType = actionType;
        this.operaType = operaType;
    }

    /**
     * super(in) has to run before the two reads, because the base class data precedes them in the
     * parcel.
     */
    protected NaviOperaModel(Parcel in) {
        super(in);
        actionType = in.readInt();
        operaType = in.readInt();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(actionType);
        dest.writeInt(operaType);
    }
}
