/*
 * Wraps one traffic text string under protocol ID 30003, marked as required. The model is created
 * in one of three ways: directly with the text, by the JSON parser with an empty string, or from a
 * Parcel. In the Parcel form, the text is the only value written after the base class data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@FromJson
@ToJson
@Keep
public class ShowTrafficModel extends ProtocolBaseModel {

    @ProtocolModelFieldInteraction(isMustFill = true)
    private String trafficText = "";

    public ShowTrafficModel(String trafficText) {
        this.trafficText = trafficText;
        setProtocolID(30003);
    }

    /**
     * 创建内部类
     */
    public static final Parcelable.Creator<ShowTrafficModel> CREATOR = new Parcelable.Creator<ShowTrafficModel>() {

        @Override
        public ShowTrafficModel createFromParcel(Parcel in) {
            return new ShowTrafficModel(in);
        }

        @Override
        public ShowTrafficModel[] newArray(int size) {
            return new ShowTrafficModel[size];
        }
    };

    protected ShowTrafficModel(Parcel in) {
        super(in);
        // A null string written by writeToParcel is read back as null, not as the empty string.
        trafficText = in.readString();
    }

    public String getTrafficText() {
        return trafficText;
    }

    public void setTrafficText(String trafficText) {
        this.trafficText = trafficText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trafficText);
    }
}
