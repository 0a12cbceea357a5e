/*
 * Carries up to three system font paths under protocol ID 30901, and only the first is marked as
 * required. The model can travel as JSON through the generated parser and serializer, or as an
 * Android Parcel. In the Parcel form, the three paths are appended after whatever the base class
 * writes. The Parcel constructor reads them back in the same order, so those two methods must
 * change together.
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
public class SetSystemFontModel extends ProtocolBaseModel {
    @ProtocolModelFieldInteraction(isMustFill = true)
    private String sysFontPath1;
    private String sysFontPath2;
    private String sysFontPath3;

    /**
     * The JSON parser calls this no-argument constructor, so the protocol ID is fixed here rather
     * than read from JSON.
     */
    public SetSystemFontModel() {
        setProtocolID(30901);
    }

    /**
     * 创建内部类
     */
    public static final Parcelable.Creator<SetSystemFontModel> CREATOR = new Parcelable.Creator<SetSystemFontModel>() {
        @Override
        public SetSystemFontModel createFromParcel(Parcel in) {
            return new SetSystemFontModel(in);
        }

        @Override
        public SetSystemFontModel[] newArray(int size) {
            return new SetSystemFontModel[size];
        }
    };

    /**
     * super(in) runs first so the base fields are consumed before the three strings; reading in
     * any other order would shift every value. A path written as null comes back as null.
     */
    protected SetSystemFontModel(Parcel in) {
        super(in);
        sysFontPath1 = in.readString();
        sysFontPath2 = in.readString();
        sysFontPath3 = in.readString();
    }

    public String getSysFontPath1() {
        return sysFontPath1;
    }

    public String getSysFontPath2() {
        return sysFontPath2;
    }

    public String getSysFontPath3() {
        return sysFontPath3;
    }

    public void setSysFontPath1(String sysFontPath1) {
        this.sysFontPath1 = sysFontPath1;
    }

    public void setSysFontPath2(String sysFontPath2) {
        this.sysFontPath2 = sysFontPath2;
    }

    public void setSysFontPath3(String sysFontPath3) {
        this.sysFontPath3 = sysFontPath3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first to match the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(sysFontPath1);
        dest.writeString(sysFontPath2);
        dest.writeString(sysFontPath3);
    }
}
