/*
 * Protocol message with a single int switch value under protocol ID 30427, carried by Parcel or by
 * its JSON parser and serializer. The value starts at 0. Parcel write and read both handle the
 * base fields first and then value.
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
public class SwitchAvoidLimitModel extends ProtocolBaseModel {
    /**
     * The annotation declares a must-fill field in the range 0..1, but the setter and the Parcel
     * and JSON paths here do not clamp it, so 5 is stored and sent as 5.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 1, minValue = 0)
    private int value = 0;

    public SwitchAvoidLimitModel() {
        setProtocolID(30427);
    }

    /**
     * Must read in the same order writeToParcel writes, which is super fields first and then
     * value.
     */
    protected SwitchAvoidLimitModel(Parcel parcel) {
        super(parcel);
        this.value = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.value);
    }

    /**
     * Creator that Android calls to rebuild the model from a Parcel.
     */
    public static final Parcelable.Creator<SwitchAvoidLimitModel> CREATOR = new Parcelable.Creator<SwitchAvoidLimitModel>() {
        @Override
        public SwitchAvoidLimitModel[] newArray(int size) {
            return new SwitchAvoidLimitModel[size];
        }

        @Override
        public SwitchAvoidLimitModel createFromParcel(Parcel parcel) {
            return new SwitchAvoidLimitModel(parcel);
        }
    };
}
