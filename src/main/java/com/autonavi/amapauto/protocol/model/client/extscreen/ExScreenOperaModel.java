/*
 * Carries one protocol message with three required integers: an operate type, a screen window and
 * a screen mode. It is tagged with protocol ID 30800 when built directly, and it can also be
 * rebuilt from a Parcel. The Parcel constructor lets the base class restore the inherited fields
 * first, then reads the three ints. writeToParcel must keep that same order: base fields, then
 * operateType, screenWindow, screenMode. The companion parser and serializer map the same fields
 * to and from JSON.
 */
package com.autonavi.amapauto.protocol.model.client.extscreen;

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
public class ExScreenOperaModel extends ProtocolBaseModel {
    private static final String VERSION = "1.0";

    @ProtocolModelFieldInteraction(isMustFill = true)
    private int operateType;

    @ProtocolModelFieldInteraction(isMustFill = true)
    private int screenMode;

    @ProtocolModelFieldInteraction(isMustFill = true)
    private int screenWindow;

    /**
     * Argument order is operateType, screenWindow, screenMode. This matches the Parcel order, not
     * the order the fields are declared in. Every instance built here gets protocol ID 30800,
     * including the ones the JSON parser creates.
     */
    public ExScreenOperaModel(int operateType, int screenWindow, int screenMode) {
        this.operateType = operateType;
        this.screenWindow = screenWindow;
        this.screenMode = screenMode;
        setProtocolID(30800);
    }

    protected ExScreenOperaModel(Parcel in) {
        // Base fields must be read first because writeToParcel writes them first. Reading in any
        // other order would shift every int read below.
        super(in);
        this.operateType = in.readInt();
        this.screenWindow = in.readInt();
        this.screenMode = in.readInt();
    }

    public static final Parcelable.Creator<ExScreenOperaModel> CREATOR = new Parcelable.Creator<ExScreenOperaModel>() {

        @Override
        public ExScreenOperaModel createFromParcel(Parcel source) {
            return readModel(source);
        }

        @Override
        public ExScreenOperaModel[] newArray(int size) {
            return newModelArray(size);
        }

        // createFromParcel and newArray both delegate here. Object creation from a Parcel always
        // goes through the protected constructor above.
        public ExScreenOperaModel readModel(Parcel in) {
            return new ExScreenOperaModel(in);
        }

        public ExScreenOperaModel[] newModelArray(int size) {
            return new ExScreenOperaModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operateType);
        dest.writeInt(screenWindow);
        dest.writeInt(screenMode);
    }

    public int getOperateType() {
        return operateType;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public int getScreenWindow() {
        return screenWindow;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setScreenWindow(int screenWindow) {
        this.screenWindow = screenWindow;
    }
}
