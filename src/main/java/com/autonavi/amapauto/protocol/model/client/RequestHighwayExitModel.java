/*
 * Request model that adds one boolean, isAnyExit, to the ProtocolBaseModel fields, with Parcel
 * support and a JSON mapping through the generated parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeField;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RequestHighwayExitModel extends ProtocolBaseModel {
    /**
     * Creator that Android uses to rebuild instances; createFromParcel goes through readFromParcel
     * to the protected constructor.
     */
    public static final Parcelable.Creator<RequestHighwayExitModel> CREATOR = new Parcelable.Creator<RequestHighwayExitModel>() {
        public RequestHighwayExitModel[] createArray(int size) {
            return new RequestHighwayExitModel[size];
        }

        public RequestHighwayExitModel readFromParcel(Parcel parcel) {
            return new RequestHighwayExitModel(parcel);
        }

        @Override
        public RequestHighwayExitModel createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public RequestHighwayExitModel[] newArray(int size) {
            return createArray(size);
        }
    };
    private boolean isAnyExit;

    public RequestHighwayExitModel() {
        setProtocolID(30410);
    }

    protected RequestHighwayExitModel(Parcel parcel) {
        super(parcel);
        // The flag travels as one byte: any nonzero byte reads as true, and writeToParcel emits 1
        // or 0.
        this.isAnyExit = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The annotation names the JSON key isAnyExit for both the getter and the setter, which
     * matches the key the generated parser and serializer use.
     */
    @JsonLubeField(name = "isAnyExit")
    public boolean isAnyExit() {
        return this.isAnyExit;
    }

    @JsonLubeField(name = "isAnyExit")
    public void setAnyExit(boolean isAnyExit) {
        this.isAnyExit = isAnyExit;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must follow super.writeToParcel so the byte lands where the Parcel constructor reads it.
        super.writeToParcel(parcel, flags);
        parcel.writeByte(this.isAnyExit ? (byte) 1 : (byte) 0);
    }
}
