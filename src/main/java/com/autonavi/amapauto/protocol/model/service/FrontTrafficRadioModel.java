/*
 * Wraps one traffic message string as a protocol answer that travels as a Parcelable or, through
 * its generated parser and serializer, as JSON.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Answer 30408: traffic ahead as text.
 */
@FromJson
@ToJson
public class FrontTrafficRadioModel extends ProtocolBaseModel {
    /**
     * Parcel uses this to rebuild instances through the protected constructor below.
     */
    public static final Parcelable.Creator<FrontTrafficRadioModel> CREATOR = new Parcelable.Creator<FrontTrafficRadioModel>() {
        @Override
        public FrontTrafficRadioModel createFromParcel(Parcel in) {
            return new FrontTrafficRadioModel(in);
        }

        @Override
        public FrontTrafficRadioModel[] newArray(int size) {
            return new FrontTrafficRadioModel[size];
        }
    };

    private String trafficMessage;

    /**
     * Sets the protocol ID; trafficMessage starts as null.
     */
    public FrontTrafficRadioModel() {
        setProtocolID(30408);
    }

    /**
     * Reads the base fields through super before the message, the same order writeToParcel uses. A
     * null message written with writeString reads back as null.
     */
    protected FrontTrafficRadioModel(Parcel in) {
        super(in);
        trafficMessage = in.readString();
    }

    public String getTrafficMessage() {
        return trafficMessage;
    }

    public void setTrafficMessage(String trafficMessage) {
        this.trafficMessage = trafficMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trafficMessage);
    }
}
