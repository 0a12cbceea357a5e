/*
 * Carries one int choice on top of the base routing fields. The parcel constructor and
 * writeToParcel must stay in step: the base part first through super, then operaSelect. A new
 * field has to go into the same spot in both.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30419: answer the avoid-jam suggestion.
 */
@FromJson
@ToJson
public class AvoidJamOperaModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<AvoidJamOperaModel> CREATOR = new Parcelable.Creator<AvoidJamOperaModel>() {
        @Override
        public AvoidJamOperaModel createFromParcel(Parcel in) {
            return new AvoidJamOperaModel(in);
        }

        @Override
        public AvoidJamOperaModel[] newArray(int size) {
            return new AvoidJamOperaModel[size];
        }
    };

    private int operaSelect;

    public AvoidJamOperaModel() {
        // Only a model built here gets this id; a model read from a parcel takes whatever id was
        // written into it.
        setProtocolID(30419);
    }

    protected AvoidJamOperaModel(Parcel in) {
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
        // Written after the base part, matching the read order in the parcel constructor.
        dest.writeInt(operaSelect);
    }
}
