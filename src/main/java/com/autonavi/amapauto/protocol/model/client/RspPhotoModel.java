/*
 * Carries an int keyCode and a String keyPicturePath alongside the shared ProtocolBaseModel
 * fields. Both public constructors set protocol ID 80084. Instances move through an Android Parcel
 * via CREATOR and writeToParcel, or through JSON via the JsonLube parser and serializer. The
 * Parcel layout is fixed: base fields, then keyCode as an int, then the path string.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RspPhotoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspPhotoModel> CREATOR = new Parcelable.Creator<RspPhotoModel>() {
        @Override
        public RspPhotoModel createFromParcel(Parcel in) {
            return new RspPhotoModel(in);
        }

        @Override
        public RspPhotoModel[] newArray(int size) {
            return new RspPhotoModel[size];
        }
    };
    private int keyCode;
    private String keyPicturePath;

    public RspPhotoModel() {
        super();
        setProtocolID(80084);
    }

    /**
     * Sets the protocol ID just as the no-argument constructor does, so both public ways of
     * building the model carry 80084.
     */
    public RspPhotoModel(int keyCode, String keyPicturePath) {
        super();
        setProtocolID(80084);
        this.keyCode = keyCode;
        this.keyPicturePath = keyPicturePath;
    }

    protected RspPhotoModel(Parcel in) {
        // The reads must follow writeToParcel's order exactly. Reading the string before the int
        // would shift every value after the base fields.
        super(in);
        this.keyCode = in.readInt();
        // readString returns null when writeString was given null, so keyPicturePath can be null
        // after unparcelling.
        this.keyPicturePath = in.readString();
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getKeyPicturePath() {
        return keyPicturePath;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeyPicturePath(String keyPicturePath) {
        this.keyPicturePath = keyPicturePath;
    }

    @Override
    public String toString() {
        return "keyCode" +
                ": " +
                (this.keyCode) +
                "\n" +
                "keyPicturePath" +
                ": " +
                (this.keyPicturePath) +
                "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.keyCode);
        dest.writeString(this.keyPicturePath);
    }
}
