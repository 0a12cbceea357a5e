/*
 * Holds protocol 30420, carrying one int, operaType, beside the shared base fields. It crosses
 * processes as a Parcelable and converts to JSON through its paired parser and serializer; the
 * no-argument constructor fixes the ID, and the Parcel constructor reads operaType right after the
 * base data, as writeToParcel writes it.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30420: answer the low-fuel reminder.
 */
@FromJson
@ToJson
public class OilLowRemindOperaModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<OilLowRemindOperaModel> CREATOR = new Parcelable.Creator<OilLowRemindOperaModel>() {
        @Override
        public OilLowRemindOperaModel createFromParcel(Parcel in) {
            return new OilLowRemindOperaModel(in);
        }

        @Override
        public OilLowRemindOperaModel[] newArray(int size) {
            return new OilLowRemindOperaModel[size];
        }
    };

    private int operaType;

    public OilLowRemindOperaModel() {
        // Runs for every instance created with new, including the parser's, so the parser takes
        // the ID from here and not from the JSON.
        setProtocolID(30420);
    }

    protected OilLowRemindOperaModel(Parcel in) {
        super(in);
        operaType = in.readInt();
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
        dest.writeInt(operaType);
    }
}
