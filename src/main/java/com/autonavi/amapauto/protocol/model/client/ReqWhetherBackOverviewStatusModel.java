/*
 * Wraps a single boolean, autoBackNaviData, as a protocol request model for Parcel and JSON
 * transport. The no-argument and boolean constructors set protocol ID 80077. The Parcel
 * constructor reads base state through super(parcel) and then one byte.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
@Keep
public class ReqWhetherBackOverviewStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqWhetherBackOverviewStatusModel> CREATOR = new Parcelable.Creator<ReqWhetherBackOverviewStatusModel>() {
        @Override
        public ReqWhetherBackOverviewStatusModel createFromParcel(Parcel parcel) {
            return new ReqWhetherBackOverviewStatusModel(parcel);
        }

        @Override
        public ReqWhetherBackOverviewStatusModel[] newArray(int size) {
            return new ReqWhetherBackOverviewStatusModel[size];
        }
    };
    /**
     * Defaults to false with the no-argument constructor, and so also in parsed JSON that lacks
     * the key.
     */
    private boolean autoBackNaviData;

    public ReqWhetherBackOverviewStatusModel() {
        setProtocolID(80077);
    }

    protected ReqWhetherBackOverviewStatusModel(Parcel parcel) {
        super(parcel);
        // Any nonzero byte decodes as true; writeToParcel only ever writes 1 or 0, so a written
        // true reads back true.
        this.autoBackNaviData = parcel.readByte() != 0;
    }

    public ReqWhetherBackOverviewStatusModel(boolean autoBackNaviData) {
        setProtocolID(80077);
        this.autoBackNaviData = autoBackNaviData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getAutoBackNaviData() {
        return this.autoBackNaviData;
    }

    public void setAutoBackNaviData(boolean autoBackNaviData) {
        this.autoBackNaviData = autoBackNaviData;
    }

    /**
     * Prints only this model's field, for example "autoBackNaviData: false" followed by a newline.
     */
    public String toString() {
        return "autoBackNaviData" + ": " + this.autoBackNaviData + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte(this.autoBackNaviData ? (byte) 1 : (byte) 0);
    }
}
