/*
 * Request model for protocol ID 80101 that holds a boolean externalCrossControl and an int
 * externalEngineId. It crosses processes as a Parcelable after the base-class data, and converts
 * to and from JSON through the generated parser and serializer. toString produces two "name:
 * value" lines.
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
public class ReqSetExpansionScreenJVSwitchModel extends ProtocolBaseModel {
    /**
     * Creator that rebuilds instances through the protected parcel constructor and allocates typed
     * arrays for unparceling.
     */
    public static final Parcelable.Creator<ReqSetExpansionScreenJVSwitchModel> CREATOR = new Parcelable.Creator<ReqSetExpansionScreenJVSwitchModel>() {
        public ReqSetExpansionScreenJVSwitchModel createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        public ReqSetExpansionScreenJVSwitchModel[] newArray(int size) {
            return newArrayOfSize(size);
        }

        public ReqSetExpansionScreenJVSwitchModel parseParcel(Parcel parcel) {
            return new ReqSetExpansionScreenJVSwitchModel(parcel);
        }

        public ReqSetExpansionScreenJVSwitchModel[] newArrayOfSize(int size) {
            return new ReqSetExpansionScreenJVSwitchModel[size];
        }
    };
    private boolean externalCrossControl;
    private int externalEngineId;

    /**
     * Only sets the protocol ID. externalCrossControl defaults to false and externalEngineId to 0,
     * and the JSON parser keeps these values for missing keys.
     */
    public ReqSetExpansionScreenJVSwitchModel() {
        setProtocolID(80101);
    }

    public int describeContents() {
        return 0;
    }

    public boolean getExternalCrossControl() {
        return this.externalCrossControl;
    }

    public int getExternalEngineId() {
        return this.externalEngineId;
    }

    public void setExternalCrossControl(boolean externalCrossControl) {
        this.externalCrossControl = externalCrossControl;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("externalCrossControl");
        builder.append(": ");
        builder.append(this.externalCrossControl);
        builder.append("\n");
        builder.append("externalEngineId");
        builder.append(": ");
        builder.append(this.externalEngineId);
        builder.append("\n");
        return builder.toString();
    }

    /**
     * The flag is written as a single byte, 1 for true and 0 for false, followed by the engine id
     * int. The parcel constructor must read the byte and then the int in this order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte(this.externalCrossControl ? (byte) 1 : 0);
        parcel.writeInt(this.externalEngineId);
    }

    /**
     * Sets the protocol ID before copying both arguments, the same as the no-arg constructor.
     */
    public ReqSetExpansionScreenJVSwitchModel(boolean externalCrossControl, int externalEngineId) {
        setProtocolID(80101);
        this.externalCrossControl = externalCrossControl;
        this.externalEngineId = externalEngineId;
    }

    /**
     * Any nonzero byte reads back as true, so only 0 gives false. The byte is read before the int
     * to mirror writeToParcel.
     */
    protected ReqSetExpansionScreenJVSwitchModel(Parcel parcel) {
        super(parcel);
        boolean crossControl = true;
        if (parcel.readByte() == 0) {
            crossControl = false;
        }
        this.externalCrossControl = crossControl;
        this.externalEngineId = parcel.readInt();
    }
}
