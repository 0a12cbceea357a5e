/*
 * Carries the protocol 30423 message, whose only payload is the int operaSelect on top of the
 * shared fields in ProtocolBaseModel. It crosses processes as a Parcelable through CREATOR and the
 * Parcel constructor, and converts to and from JSON through the matching _JsonLubeParser and
 * _JsonLubeSerializer classes.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30423: answer the continue-navigation prompt.
 */
@FromJson
@ToJson
public class ContinueNaviOperaModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ContinueNaviOperaModel> CREATOR = new Parcelable.Creator<ContinueNaviOperaModel>() {
        @Override
        public ContinueNaviOperaModel createFromParcel(Parcel in) {
            return new ContinueNaviOperaModel(in);
        }

        @Override
        public ContinueNaviOperaModel[] newArray(int size) {
            return new ContinueNaviOperaModel[size];
        }
    };

    private int operaSelect;

    public ContinueNaviOperaModel() {
        // Objects made with new, which includes the JSON parser, get ID 30423 here; the Parcel
        // constructor does not pass through this one.
        setProtocolID(30423);
    }

    /**
     * super(in) must run first because the base fields come before operaSelect in the parcel,
     * matching the order in writeToParcel.
     */
    protected ContinueNaviOperaModel(Parcel in) {
        super(in);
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
