/*
 * Carries a single show-my-location type under protocol ID 30002, annotated as required and
 * limited to 0 or 1. In JSON the value appears under the key "type", because both accessors carry
 * that name. In a Parcel it is one int after the base class data. There is no no-argument
 * constructor, so the JSON parser builds the model with 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeField;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@FromJson
@ToJson
@Keep
public class ShowMyLocationModel extends ProtocolBaseModel {
    @ProtocolModelFieldInteraction(isMustFill = true, minValue = 0, maxValue = 1)
    private int showMyLocationType = 0;

    public ShowMyLocationModel(int showMyLocationType) {
        this.showMyLocationType = showMyLocationType;
        setProtocolID(30002);
    }

    /**
     * 创建内部类
     */
    public static final Parcelable.Creator<ShowMyLocationModel> CREATOR = new Parcelable.Creator<ShowMyLocationModel>() {
        @Override
        public ShowMyLocationModel createFromParcel(Parcel in) {
            return new ShowMyLocationModel(in);
        }

        @Override
        public ShowMyLocationModel[] newArray(int size) {
            return new ShowMyLocationModel[size];
        }
    };

    protected ShowMyLocationModel(Parcel in) {
        super(in);
        // Reads the single int that writeToParcel writes after the base data.
        showMyLocationType = in.readInt();
    }

    /**
     * Because of this name, the generated parser and serializer both use the key "type", not
     * "showMyLocationType"; the setter carries the same name so both directions agree.
     */
    @JsonLubeField(name = "type")
    public int getShowMyLocationType() {
        return showMyLocationType;
    }

    @JsonLubeField(name = "type")
    public void setShowMyLocationType(int showMyLocationType) {
        this.showMyLocationType = showMyLocationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(showMyLocationType);
    }
}
