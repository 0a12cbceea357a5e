/*
 * Holds protocol 30417 with one int, operaSelect, alongside the shared base fields, and travels as
 * a Parcelable whose CREATOR rebuilds it through the Parcel constructor. The no-argument
 * constructor sets the ID; the Parcel constructor does not call it.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30417: choose a parking place.
 */
@FromJson
@ToJson
public class ParkOperaModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ParkOperaModel> CREATOR = new Parcelable.Creator<ParkOperaModel>() {
        @Override
        public ParkOperaModel createFromParcel(Parcel in) {
            return new ParkOperaModel(in);
        }

        @Override
        public ParkOperaModel[] newArray(int size) {
            return new ParkOperaModel[size];
        }
    };

    private int operaSelect;

    public ParkOperaModel() {
        setProtocolID(30417);
    }

    protected ParkOperaModel(Parcel in) {
        super(in);
        // Read after super(in) to mirror writeToParcel, which writes the base data before
        // operaSelect; reordering only one side corrupts the value.
        operaSelect = in.readInt();
    }

    public int getOperaSelect() {
        return operaSelect;
    }

    public void setOperaSelect(int operaSelect) {
        this.operaSelect = operaSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operaSelect);
    }
}
