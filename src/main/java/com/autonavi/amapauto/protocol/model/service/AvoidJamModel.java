/*
 * Message model with protocol ID 30418 that carries an integer jam level and a message string. It
 * is passed as a Parcelable or through the JSON parser and serializer beside it. The Parcel layout
 * is the base model's state, then the level, then the message.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification: a jam ahead, its level and message.
 */
@FromJson
@ToJson
public class AvoidJamModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<AvoidJamModel> CREATOR = new Parcelable.Creator<AvoidJamModel>() {
        @Override
        public AvoidJamModel createFromParcel(Parcel in) {
            return new AvoidJamModel(in);
        }

        @Override
        public AvoidJamModel[] newArray(int size) {
            return new AvoidJamModel[size];
        }
    };

    private int jamLevel;
    private String jamMessage;

    /**
     * Sets protocol ID 30418 on every instance built this way, including those the JSON parser
     * creates.
     */
    public AvoidJamModel() {
        setProtocolID(30418);
    }

    /**
     * Skips the no-argument constructor, so the ID comes only from what super(in) leaves in place.
     */
    protected AvoidJamModel(Parcel in) {
        super(in);
        jamLevel = in.readInt();
        jamMessage = in.readString();
    }

    public int getJamLevel() {
        return jamLevel;
    }

    public void setJamLevel(int jamLevel) {
        this.jamLevel = jamLevel;
    }

    public String getJamMessage() {
        return jamMessage;
    }

    public void setJamMessage(String jamMessage) {
        this.jamMessage = jamMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay in step with the Parcel constructor: the int is written before the string.
        dest.writeInt(jamLevel);
        dest.writeString(jamMessage);
    }
}
