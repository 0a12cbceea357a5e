/*
 * Protocol message with one int flag under protocol ID 30436, sent by Parcel or as JSON. Its
 * getProtocolID is overridden to return 30436 directly. The reported ID therefore stays fixed for
 * instances built from a Parcel and after any call to setProtocolID.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@Keep
@FromJson
@ToJson
public class TmcSegmentDispatchControlModel extends ProtocolBaseModel {
    /**
     * Declared must-fill and in the range 0..1, but the setter and the parse paths store any int.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 1, minValue = 0)
    private int enable;

    public TmcSegmentDispatchControlModel() {
        setProtocolID(30436);
    }

    /**
     * Reads the base fields and then enable, in the same order writeToParcel writes them.
     */
    public TmcSegmentDispatchControlModel(Parcel parcel) {
        super(parcel);
        this.enable = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEnable() {
        return this.enable;
    }

    /**
     * Ignores whatever ID the base class stored, so the serializer's "protocolID" key is always
     * 30436.
     */
    @Override
    public int getProtocolID() {
        return 30436;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.enable);
    }

    public static final Parcelable.Creator<TmcSegmentDispatchControlModel> CREATOR = new Parcelable.Creator<TmcSegmentDispatchControlModel>() {
        @Override
        public TmcSegmentDispatchControlModel[] newArray(int size) {
            return new TmcSegmentDispatchControlModel[size];
        }

        @Override
        public TmcSegmentDispatchControlModel createFromParcel(Parcel parcel) {
            return new TmcSegmentDispatchControlModel(parcel);
        }
    };
}
