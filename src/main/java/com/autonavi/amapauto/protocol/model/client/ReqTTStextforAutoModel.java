/*
 * Request model carrying one text string, playSoundText, on top of ProtocolBaseModel. It is passed
 * as a Parcel, or as JSON through the companion parser and serializer. Both public constructors
 * set protocol ID 80082. The text is written after the base fields and read back in the same
 * order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@ToJson
@FromJson
@Keep
public class ReqTTStextforAutoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqTTStextforAutoModel> CREATOR = new Parcelable.Creator<ReqTTStextforAutoModel>() {
        public ReqTTStextforAutoModel createModelFromParcel(Parcel in) {
            return new ReqTTStextforAutoModel(in);
        }

        public ReqTTStextforAutoModel[] createModelArray(int size) {
            return new ReqTTStextforAutoModel[size];
        }

        @Override
        public ReqTTStextforAutoModel createFromParcel(Parcel parcel) {
            return createModelFromParcel(parcel);
        }

        @Override
        public ReqTTStextforAutoModel[] newArray(int size) {
            return createModelArray(size);
        }
    };

    /**
     * 播放音响文本
     */
    private String playSoundText;

    /**
     * Leaves playSoundText null, which is also what the parser keeps when the key is missing.
     */
    public ReqTTStextforAutoModel() {
        super();
        setProtocolID(80082);
    }

    /**
     * Parcel.readString returns null when writeToParcel wrote a null string, so a null text stays
     * null across the Parcel.
     */
    protected ReqTTStextforAutoModel(Parcel in) {
        super(in);
        this.playSoundText = in.readString();
    }

    public ReqTTStextforAutoModel(String playSoundText) {
        super();
        setProtocolID(80082);
        this.playSoundText = playSoundText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlaySoundText() {
        return playSoundText;
    }

    public void setPlaySoundText(String playSoundText) {
        this.playSoundText = playSoundText;
    }

    @Override
    public String toString() {
        // Appends the text as it is, so a null text prints "playSoundText: null\n".
        StringBuilder stBuilder = new StringBuilder();

        stBuilder.append("playSoundText");
        stBuilder.append(": ");
        stBuilder.append(this.playSoundText);
        stBuilder.append("\n");

        return stBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.playSoundText);
    }
}
