/*
 * Defines a request message carrying one extra int, type, on top of the base protocol fields, with
 * protocol ID 30606. The parcel constructor and writeToParcel must read and write type in the same
 * position, after the base fields.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
public class RequestCarHWStatusModel extends ProtocolBaseModel {
    public static final Creator<RequestCarHWStatusModel> CREATOR = new Creator<RequestCarHWStatusModel>() {
        public RequestCarHWStatusModel createFromParcel(Parcel parcel) {
            return new RequestCarHWStatusModel(parcel);
        }

        public RequestCarHWStatusModel[] newArray(int size) {
            return new RequestCarHWStatusModel[size];
        }
    };
    /**
     * Carried as a plain int with no range check; the JSON parser defaults it to 0.
     */
    private int type;

    public int describeContents() {
        return 0;
    }

    /**
     * There is no no-argument constructor, so the parser must pass an explicit type.
     */
    public RequestCarHWStatusModel(int type) {
        this.type = type;
        setProtocolID(30606);
    }

    protected RequestCarHWStatusModel(Parcel parcel) {
        super(parcel);
        // Read after super(parcel), in the same order writeToParcel uses, or the values would
        // shift.
        this.type = parcel.readInt();
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written last so that the read order in the parcel constructor matches.
        parcel.writeInt(this.type);
    }
}
