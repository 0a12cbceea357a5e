/*
 * Carries one traffic message string for a position on top of the base protocol fields. It travels
 * over a Parcel or through its JsonLube parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Traffic report of a position.
 */
@FromJson
@ToJson
public class TrafficInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<TrafficInfoModel> CREATOR = new Parcelable.Creator<TrafficInfoModel>() {
        @Override
        public TrafficInfoModel createFromParcel(Parcel in) {
            return new TrafficInfoModel(in);
        }

        @Override
        public TrafficInfoModel[] newArray(int size) {
            return new TrafficInfoModel[size];
        }
    };

    /**
     * Free text that may be null; a null value comes back as null from both the Parcel and the
     * JSON round trip.
     */
    private String trafficMessage;

    /**
     * Sets no protocol ID, leaving whatever the base model starts with.
     */
    public TrafficInfoModel() {
    }

    /**
     * Reads the base fields first, then the message, mirroring writeToParcel.
     */
    protected TrafficInfoModel(Parcel in) {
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
