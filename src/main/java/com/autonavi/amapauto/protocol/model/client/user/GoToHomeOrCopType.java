/*
 * Holds a page choice as an int that is annotated as required and limited to 0 or 1, with parcel
 * support and JSON mapping by the generated helpers. There is no no-arg constructor, so apart from
 * the Parcel constructor every instance goes through the int constructor, which also sets the
 * protocol ID. The JsonLubeField annotations fix the JSON key to mGoToPageType whatever the
 * accessor names are.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeField;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

/**
 * Description:择取家/公司protocol model
 */
@Keep
@ToJson
@FromJson
public class GoToHomeOrCopType extends ProtocolBaseModel {
    /**
     * The bounds are only declared; the constructor and setter store any int unchanged.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 1, minValue = 0)
    private int mGoToPageType;
    public static final Parcelable.Creator<GoToHomeOrCopType> CREATOR = new Parcelable.Creator<GoToHomeOrCopType>() {

        @Override
        public GoToHomeOrCopType createFromParcel(final Parcel source) {
            return new GoToHomeOrCopType(source);
        }

        @Override
        public GoToHomeOrCopType[] newArray(final int size) {
            return new GoToHomeOrCopType[size];
        }
    };

    public GoToHomeOrCopType(final int goToPageType) {
        setProtocolID(30010);
        mGoToPageType = goToPageType;
    }

    protected GoToHomeOrCopType(final Parcel in) {
        super(in);
        // Read after super(in), mirroring writeToParcel.
        this.mGoToPageType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 跳转页面的类型（取值0或1）
     */
    @JsonLubeField(name = "mGoToPageType")
    public int getmGoToPageType() {
        return this.mGoToPageType;
    }

    @JsonLubeField(name = "mGoToPageType")
    public void setmGoToPageType(final int mGoToPageType) {
        this.mGoToPageType = mGoToPageType;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mGoToPageType);
    }
}
