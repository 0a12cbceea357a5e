/*
 * Wraps a single boolean, send2carData, on top of the shared ProtocolBaseModel fields, and both
 * public constructors stamp protocol ID 80089. The class converts to and from an Android Parcel
 * through CREATOR and writeToParcel, and to and from JSON through its JsonLube parser and
 * serializer. In the Parcel, the flag is one byte written after the base fields, and the protected
 * constructor reads it back in that position.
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
public class RspSend2carInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspSend2carInfoModel> CREATOR = new Parcelable.Creator<RspSend2carInfoModel>() {
        @Override
        public RspSend2carInfoModel createFromParcel(Parcel in) {
            return new RspSend2carInfoModel(in);
        }

        @Override
        public RspSend2carInfoModel[] newArray(int size) {
            return new RspSend2carInfoModel[size];
        }
    };
    private boolean send2carData;

    public RspSend2carInfoModel() {
        super();
        setProtocolID(80089);
    }

    public RspSend2carInfoModel(boolean send2carData) {
        super();
        setProtocolID(80089);
        this.send2carData = send2carData;
    }

    protected RspSend2carInfoModel(Parcel in) {
        super(in);
        // Any nonzero byte is read as true. writeToParcel only ever writes 1 or 0.
        this.send2carData = in.readByte() != 0;
    }

    public boolean getSend2carData() {
        return send2carData;
    }

    public void setSend2carData(boolean send2carData) {
        this.send2carData = send2carData;
    }

    @Override
    public String toString() {
        return "send2carData" +
                ": " +
                (this.send2carData) +
                "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the flag as 1 for true and 0 for false, after the base class writes its fields.
        dest.writeByte(this.send2carData ? (byte) 1 : (byte) 0);
    }
}
