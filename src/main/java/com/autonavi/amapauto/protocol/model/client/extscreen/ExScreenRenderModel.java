/*
 * Carries one protocol message reporting a screen window, a screen mode and a screen status,
 * tagged with protocol ID 30801 when built directly. It round-trips through a Parcel with the base
 * fields first and then screenWindow, screenMode, screenStatus. The reading constructor and
 * writeToParcel must keep that order in step. The companion parser and serializer map the same
 * three ints plus the inherited header fields to and from JSON.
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
public class ExScreenRenderModel extends ProtocolBaseModel {
    private static final String VERSION = "1.0";

    @ProtocolModelFieldInteraction(isMustFill = true)
    private int screenWindow;

    @ProtocolModelFieldInteraction(isMustFill = true)
    private int screenMode;

    /**
     * The annotation records an accepted range of 0 to 2. Neither the setter nor the parser in
     * this code checks it, so any int can be stored.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, minValue = 0, maxValue = 2)
    private int screenStatus;

    /**
     * Argument order matches the Parcel order: screenWindow, screenMode, screenStatus. The JSON
     * parser also calls this constructor, so parsed objects carry protocol ID 30801 as well.
     */
    public ExScreenRenderModel(int screenWindow, int screenMode, int screenStatus) {
        this.screenWindow = screenWindow;
        this.screenMode = screenMode;
        this.screenStatus = screenStatus;
        setProtocolID(30801);
    }

    protected ExScreenRenderModel(Parcel in) {
        // The inherited fields come first so the ints below line up with what writeToParcel wrote
        // after calling super.
        super(in);
        this.screenWindow = in.readInt();
        this.screenMode = in.readInt();
        this.screenStatus = in.readInt();
    }

    public static final Parcelable.Creator<ExScreenRenderModel> CREATOR = new Parcelable.Creator<ExScreenRenderModel>() {

        @Override
        public ExScreenRenderModel createFromParcel(Parcel source) {
            return readModel(source);
        }

        @Override
        public ExScreenRenderModel[] newArray(int size) {
            return newModelArray(size);
        }

        public ExScreenRenderModel readModel(Parcel in) {
            return new ExScreenRenderModel(in);
        }

        public ExScreenRenderModel[] newModelArray(int size) {
            return new ExScreenRenderModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(screenWindow);
        dest.writeInt(screenMode);
        dest.writeInt(screenStatus);
    }

    public int getScreenMode() {
        return screenMode;
    }

    public int getScreenStatus() {
        return screenStatus;
    }

    public int getScreenWindow() {
        return screenWindow;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setScreenStatus(int screenStatus) {
        this.screenStatus = screenStatus;
    }

    public void setScreenWindow(int screenWindow) {
        this.screenWindow = screenWindow;
    }


}
