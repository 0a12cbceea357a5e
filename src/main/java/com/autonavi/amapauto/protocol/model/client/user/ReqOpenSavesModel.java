/*
 * Carries only ProtocolBaseModel's fields and adds none of its own, so what sets it apart is the
 * protocol ID that its public constructor assigns. It is converted to and from JSON by the
 * generated parser and serializer, and to and from a Parcel through CREATOR.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class ReqOpenSavesModel extends ProtocolBaseModel {

    /**
     * Android looks up this public static field to unparcel the type; it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<ReqOpenSavesModel> CREATOR = new Parcelable.Creator<ReqOpenSavesModel>() {
        @Override
        public ReqOpenSavesModel createFromParcel(Parcel source) {
            return new ReqOpenSavesModel(source);
        }

        @Override
        public ReqOpenSavesModel[] newArray(int size) {
            return new ReqOpenSavesModel[size];
        }
    };

    public ReqOpenSavesModel() {
        // Only this constructor assigns the ID; the Parcel constructor does not, so an unparcelled
        // instance holds only what super(in) reads back.
        this.setProtocolID(80047);
    }

    protected ReqOpenSavesModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With no fields of its own, the parcel holds only what the base class writes, which
        // matches the constructor that only calls super(in).
        super.writeToParcel(dest, flags);
    }
}
