/*
 * Carries a single AR navigation enable flag as a protocol model that can cross process boundaries
 * as a Parcel and maps to JSON through the parser and serializer that follow. Both public
 * constructors stamp the same fixed protocol ID. The Parcel constructor reads the base fields and
 * then the flag, in the same order writeToParcel writes them.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@FromJson
@ToJson
@Keep
public class RspIsARNaviEnableNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspIsARNaviEnableNotifyModel> CREATOR = new Parcelable.Creator<RspIsARNaviEnableNotifyModel>() {
        @Override
        public RspIsARNaviEnableNotifyModel createFromParcel(Parcel parcel) {
            return new RspIsARNaviEnableNotifyModel(parcel);
        }

        @Override
        public RspIsARNaviEnableNotifyModel[] newArray(int size) {
            return new RspIsARNaviEnableNotifyModel[size];
        }
    };
    /**
     * The annotation lists 0 and 1 as the values and marks the field as one that must be filled;
     * neither rule is enforced by the constructor or setter.
     */
    @ProtocolModelFieldInteraction(intValues = {0, 1}, isMustFill = true)
    private int arNaviEnable;

    public RspIsARNaviEnableNotifyModel() {
        setProtocolID(80011);
    }

    public RspIsARNaviEnableNotifyModel(int arNaviEnable) {
        this.arNaviEnable = arNaviEnable;
        setProtocolID(80011);
    }

    /**
     * super(parcel) must consume the base fields that super.writeToParcel wrote before this read,
     * or the int is taken from the wrong position.
     */
    protected RspIsARNaviEnableNotifyModel(Parcel parcel) {
        super(parcel);
        this.arNaviEnable = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getArNaviEnable() {
        return this.arNaviEnable;
    }

    public void setArNaviEnable(int arNaviEnable) {
        this.arNaviEnable = arNaviEnable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // This write must stay after the base fields to match the read order in the Parcel
        // constructor.
        parcel.writeInt(this.arNaviEnable);
    }
}
