/*
 * Protocol message that carries one theme string under protocol ID 30015. It can travel as a
 * Parcel or, through its generated parser and serializer, as JSON. The Parcel path writes the base
 * fields first and then themeType, and the read side must keep that same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@Keep
@FromJson
@ToJson
public class SwitchAutoThemeModel extends ProtocolBaseModel {
    /**
     * Marked must-fill for the protocol tooling, but nothing in this class rejects a null value.
     */
    @ProtocolModelFieldInteraction(isMustFill = true)
    public String themeType;

    public SwitchAutoThemeModel(String themeType) {
        setProtocolID(30015);
        this.themeType = themeType;
    }

    /**
     * Reads the base fields through the super constructor before themeType, mirroring
     * writeToParcel, because reordering either side would read one field's bytes as another's.
     */
    protected SwitchAutoThemeModel(Parcel parcel) {
        super(parcel);
        this.themeType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getThemeType() {
        return this.themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.themeType);
    }

    /**
     * Creator that Android calls to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<SwitchAutoThemeModel> CREATOR = new Parcelable.Creator<SwitchAutoThemeModel>() {
        @Override
        public SwitchAutoThemeModel[] newArray(int size) {
            return new SwitchAutoThemeModel[size];
        }

        @Override
        public SwitchAutoThemeModel createFromParcel(Parcel parcel) {
            return new SwitchAutoThemeModel(parcel);
        }
    };
}
