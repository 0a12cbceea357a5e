/*
 * Carries a key press request, a key code and a picture time, on top of the base protocol fields
 * under protocol ID 80084. It moves between processes through Parcel, with the constructor reading
 * fields in the same order writeToParcel writes them, and to and from JSON through its generated
 * parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
@Keep
public class ReqPhotoModel extends ProtocolBaseModel {

    /**
     * Defaults to 0 when absent from JSON or not set through a constructor.
     */
    private int keyCode;
    /**
     * Stored as a long, so values beyond the int range can only be set through the setter or the
     * JSON parser.
     */
    private long keyPictureTime;

    public ReqPhotoModel() {
        super();
        setProtocolID(80084);
    }

    /**
     * keyPictureTime is taken as an int and widened on assignment, so 1500 becomes 1500L.
     */
    public ReqPhotoModel(int keyCode, int keyPictureTime) {
        super();
        setProtocolID(80084);
        this.keyCode = keyCode;
        this.keyPictureTime = keyPictureTime;
    }

    /**
     * Reads super's data first, then keyCode as an int and keyPictureTime as a long; this order
     * must match writeToParcel exactly or every later field is read from the wrong bytes.
     */
    protected ReqPhotoModel(Parcel parcel) {
        super(parcel);
        this.keyCode = parcel.readInt();
        this.keyPictureTime = parcel.readLong();
    }

    public static final Parcelable.Creator<ReqPhotoModel> CREATOR = new Parcelable.Creator<ReqPhotoModel>() {
        @Override
        public ReqPhotoModel createFromParcel(Parcel source) {
            return createModel(source);
        }

        @Override
        public ReqPhotoModel[] newArray(int size) {
            return createArray(size);
        }

        public ReqPhotoModel createModel(Parcel parcel) {
            return new ReqPhotoModel(parcel);
        }

        public ReqPhotoModel[] createArray(int size) {
            return new ReqPhotoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public long getKeyPictureTime() {
        return this.keyPictureTime;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeyPictureTime(long keyPictureTime) {
        this.keyPictureTime = keyPictureTime;
    }

    @Override
    public String toString() {
        // Lists only this class's two fields, one "name: value" line each, for example "keyCode:
        // 24\nkeyPictureTime: 1500\n".
        StringBuilder sb = new StringBuilder();
        sb.append("keyCode");
        sb.append(": ");
        sb.append(this.keyCode);
        sb.append("\n");
        sb.append("keyPictureTime");
        sb.append(": ");
        sb.append(this.keyPictureTime);
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base data and in the order the Parcel constructor reads them back.
        dest.writeInt(this.keyCode);
        dest.writeLong(this.keyPictureTime);
    }
}
