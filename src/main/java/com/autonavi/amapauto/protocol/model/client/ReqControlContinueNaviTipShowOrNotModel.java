/*
 * Carries operationType for the request that shows or hides the continue-navigation tip, with
 * protocol ID 80060 set in the no-arg constructor. Its parcel layout is the base fields followed
 * by one int. Its paired parser and serializer move the same value through JSON under the key
 * operationType.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80060: show or hide the continue-navigation tip.
 */
@FromJson
@ToJson
public class ReqControlContinueNaviTipShowOrNotModel extends ProtocolBaseModel {
    /**
     * Android rebuilds instances through this CREATOR, which forwards to the protected Parcel
     * constructor. newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<ReqControlContinueNaviTipShowOrNotModel> CREATOR = new Parcelable.Creator<ReqControlContinueNaviTipShowOrNotModel>() {
        @Override
        public ReqControlContinueNaviTipShowOrNotModel createFromParcel(Parcel in) {
            return new ReqControlContinueNaviTipShowOrNotModel(in);
        }

        @Override
        public ReqControlContinueNaviTipShowOrNotModel[] newArray(int size) {
            return new ReqControlContinueNaviTipShowOrNotModel[size];
        }
    };

    private int operationType;

    public ReqControlContinueNaviTipShowOrNotModel() {
        setProtocolID(80060);
    }

    protected ReqControlContinueNaviTipShowOrNotModel(Parcel in) {
        super(in);
        // Reads the int written last by writeToParcel; the order must match.
        operationType = in.readInt();
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operationType);
    }
}
