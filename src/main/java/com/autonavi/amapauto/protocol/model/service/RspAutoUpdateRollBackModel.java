/*
 * Carries two integer codes, an operation type and a state value, as a protocol message whose ID
 * the no-argument constructor fixes at 80131. Parceling writes the base model's fields and then
 * operationType and stateValue, and the Parcel constructor reads them back in that order. Both
 * fields can be set only through their setters after construction.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RspAutoUpdateRollBackModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspAutoUpdateRollBackModel> CREATOR = new Parcelable.Creator<RspAutoUpdateRollBackModel>() {
        @Override
        public RspAutoUpdateRollBackModel[] newArray(int size) {
            return new RspAutoUpdateRollBackModel[size];
        }

        @Override
        public RspAutoUpdateRollBackModel createFromParcel(Parcel source) {
            return new RspAutoUpdateRollBackModel(source);
        }
    };
    private int operationType;
    private int stateValue;

    public RspAutoUpdateRollBackModel() {
        setProtocolID(80131);
    }

    /**
     * Both fields are ints, so reading them in the wrong order would not fail; it would swap their
     * values.
     */
    protected RspAutoUpdateRollBackModel(Parcel in) {
        super(in);
        this.operationType = in.readInt();
        this.stateValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getStateValue() {
        return stateValue;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }

    /**
     * Base-model fields are left out; for example, operationType 2 and stateValue 0 give
     * "operationType: 2\nstateValue: 0\n".
     */
    @Override
    public String toString() {
        return ("operationType" + ": " + operationType + "\n") + "stateValue" + ": " + stateValue + "\n";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.operationType);
        dest.writeInt(this.stateValue);
    }
}
