/*
 * Carries three request values (a control flag, a type and an engine id) on top of the fields of
 * ProtocolBaseModel. It moves them between processes as a Parcel, and to and from JSON through the
 * companion parser and serializer classes. Both public constructors set protocol ID 80102, so
 * every instance built by them carries that ID. The Parcel constructor and writeToParcel must stay
 * in step: the base part first, then the flag as one byte, then the type, then the engine id.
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
public class ReqSetExpansionScreenTypeModel extends ProtocolBaseModel {
    /**
     * Parcelable factory that rebuilds instances from a Parcel. createFromParcel and newArray
     * forward to the two helpers: one calls the protected Parcel constructor, the other allocates
     * a typed array of the requested size.
     */
    public static final Parcelable.Creator<ReqSetExpansionScreenTypeModel> CREATOR = new Parcelable.Creator<ReqSetExpansionScreenTypeModel>() {
        public ReqSetExpansionScreenTypeModel createModelFromParcel(Parcel in) {
            return new ReqSetExpansionScreenTypeModel(in);
        }

        public ReqSetExpansionScreenTypeModel[] createModelArray(int size) {
            return new ReqSetExpansionScreenTypeModel[size];
        }

        @Override
        public ReqSetExpansionScreenTypeModel createFromParcel(Parcel parcel) {
            return createModelFromParcel(parcel);
        }

        @Override
        public ReqSetExpansionScreenTypeModel[] newArray(int size) {
            return createModelArray(size);
        }
    };

    //是否控制转向箭头
    private boolean externalCrossControl;

    //扩展屏类型
    private int externalCrossType;

    //外部引擎id
    private int externalEngineId;

    /**
     * Leaves the flag false and both ints 0, the Java field defaults. The JSON parser starts from
     * this state, so these are the values for any missing key.
     */
    public ReqSetExpansionScreenTypeModel() {
        super();
        setProtocolID(80102);
    }

    public ReqSetExpansionScreenTypeModel(boolean externalCrossControl, int externalCrossType, int externalEngineId) {
        super();
        setProtocolID(80102);
        this.externalCrossControl = externalCrossControl;
        this.externalCrossType = externalCrossType;
        this.externalEngineId = externalEngineId;
    }

    /**
     * Reads in the exact order writeToParcel wrote: the base fields, then the flag byte, then the
     * type, then the engine id. Any nonzero byte counts as true.
     */
    protected ReqSetExpansionScreenTypeModel(Parcel in) {
        super(in);
        this.externalCrossControl = in.readByte() != 0;
        this.externalCrossType = in.readInt();
        this.externalEngineId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getExternalCrossControl() {
        return externalCrossControl;
    }

    public int getExternalCrossType() {
        return externalCrossType;
    }

    public int getExternalEngineId() {
        return externalEngineId;
    }

    public void setExternalCrossControl(boolean externalCrossControl) {
        this.externalCrossControl = externalCrossControl;
    }

    public void setExternalCrossType(int externalCrossType) {
        this.externalCrossType = externalCrossType;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    @Override
    public String toString() {
        // Builds one "name: value" line per own field, and base fields are not included. For
        // example, flag false, type 2 and id 5 give "externalCrossControl:
        // false\nexternalCrossType: 2\nexternalEngineId: 5\n".
        StringBuilder stBuilder = new StringBuilder();

        stBuilder.append("externalCrossControl");
        stBuilder.append(": ");
        stBuilder.append(this.externalCrossControl);
        stBuilder.append("\n");
        stBuilder.append("externalCrossType");
        stBuilder.append(": ");
        stBuilder.append(this.externalCrossType);
        stBuilder.append("\n");
        stBuilder.append("externalEngineId");
        stBuilder.append(": ");
        stBuilder.append(this.externalEngineId);
        stBuilder.append("\n");

        return stBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is written as byte 1 for true and 0 for false, and the Parcel constructor turns
        // it back with != 0.
        dest.writeByte((byte) (this.externalCrossControl ? 1 : 0));
        dest.writeInt(this.externalCrossType);
        dest.writeInt(this.externalEngineId);
    }
}
