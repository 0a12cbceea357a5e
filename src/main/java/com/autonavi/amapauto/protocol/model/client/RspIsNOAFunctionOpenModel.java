/*
 * Wraps one boolean, showNOAInfo, on top of the shared ProtocolBaseModel fields, and tags every
 * instance with protocol ID 80124. It can be rebuilt from an Android Parcel through CREATOR or
 * from JSON through its JsonLube parser. writeToParcel writes the base fields first and then a
 * single byte for the flag, and the Parcel constructor reads them back in that same order.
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
public class RspIsNOAFunctionOpenModel extends ProtocolBaseModel {
    /**
     * Lets Android rebuild instances from a Parcel by calling the protected Parcel constructor.
     */
    public static final Parcelable.Creator<RspIsNOAFunctionOpenModel> CREATOR = new Parcelable.Creator<RspIsNOAFunctionOpenModel>() {
        @Override
        public RspIsNOAFunctionOpenModel createFromParcel(Parcel in) {
            return new RspIsNOAFunctionOpenModel(in);
        }

        @Override
        public RspIsNOAFunctionOpenModel[] newArray(int size) {
            return new RspIsNOAFunctionOpenModel[size];
        }
    };
    private boolean showNOAInfo;//NOA图标显示，false:不显示, true:显示

    public RspIsNOAFunctionOpenModel() {
        super();
        setProtocolID(80124);
    }

    protected RspIsNOAFunctionOpenModel(Parcel in) {
        super(in);
        // Reads the one byte written after the base fields: 1 gives true, 0 gives false, and any
        // other nonzero byte also gives true.
        this.showNOAInfo = in.readByte() != 0;
    }

    public boolean getShowNOAInfo() {
        return showNOAInfo;
    }

    public void setShowNOAInfo(boolean showNOAInfo) {
        this.showNOAInfo = showNOAInfo;
    }

    @Override
    public String toString() {
        return "showNOAInfo" +
                ": " +
                (this.showNOAInfo) +
                "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.showNOAInfo ? (byte) 1 : (byte) 0);
    }
}
