/*
 * Holds five boolean setting results, stamped with protocol ID 80122, and moves them across
 * process boundaries and to and from JSON. The no-argument and five-argument constructors both set
 * that ID. The Parcel constructor, reached through CREATOR, rebuilds an instance from data written
 * by writeToParcel: base fields first, then the five flags in one fixed order that reader and
 * writer must share. The separate JSON parser and serializer reach the same fields through the
 * getters and setters.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 上报播报设置结果<br/>
 * ProtocolId 80122
 */

@FromJson
@ToJson
@Keep
public class RspPlaySettingStatusDispatchModel extends ProtocolBaseModel {

    private boolean settingResultDog;

    private boolean settingResultCrossArea;

    private boolean settingResultBackgroundDog;

    /**
     * 播报设置结果-车道提醒
     */
    private boolean settingResultRoad;

    /**
     * 播报设置结果-预警提醒
     */
    private boolean settingResultWarn;

    public RspPlaySettingStatusDispatchModel() {
        this.setProtocolID(80122);
    }

    /**
     * super(in) has to run first because writeToParcel writes the base fields before the flags.
     * Unlike the other two constructors, this one does not call setProtocolID.
     */
    protected RspPlaySettingStatusDispatchModel(Parcel in) {
        super(in);
        // Each flag takes one byte, and any nonzero byte reads as true. The five reads must stay
        // in the same order as the writes in writeToParcel, or the values land in the wrong
        // fields.
        settingResultDog = in.readByte() != 0;
        settingResultCrossArea = in.readByte() != 0;
        settingResultBackgroundDog = in.readByte() != 0;
        settingResultRoad = in.readByte() != 0;
        settingResultWarn = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild an instance from a Parcel; newArray returns an array of the given size
     * filled with nulls.
     */
    public static final Creator<RspPlaySettingStatusDispatchModel> CREATOR = new Creator<RspPlaySettingStatusDispatchModel>() {
        @Override
        public RspPlaySettingStatusDispatchModel createFromParcel(Parcel in) {
            return new RspPlaySettingStatusDispatchModel(in);
        }

        @Override
        public RspPlaySettingStatusDispatchModel[] newArray(int size) {
            return new RspPlaySettingStatusDispatchModel[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getSettingResultDog() {
        return this.settingResultDog;
    }

    public boolean getSettingResultCrossArea() {
        return this.settingResultCrossArea;
    }

    public boolean getSettingResultBackgroundDog() {
        return this.settingResultBackgroundDog;
    }

    /**
     * 获取播报设置结果-车道提醒
     */
    public boolean getSettingResultRoad() {
        return this.settingResultRoad;
    }

    /**
     * 获取播报设置结果-预警提醒
     */
    public boolean getSettingResultWarn() {
        return this.settingResultWarn;
    }

    public void setSettingResultDog(boolean settingResultDog) {
        this.settingResultDog = settingResultDog;
    }

    public void setSettingResultCrossArea(boolean settingResultCrossArea) {
        this.settingResultCrossArea = settingResultCrossArea;
    }

    public void setSettingResultBackgroundDog(boolean settingResultBackgroundDog) {
        this.settingResultBackgroundDog = settingResultBackgroundDog;
    }

    /**
     * 设置播报设置结果-车道提醒
     */
    public void setSettingResultRoad(boolean settingResultRoad) {
        this.settingResultRoad = settingResultRoad;
    }

    /**
     * 设置播报设置结果-预警提醒
     */
    public void setSettingResultWarn(boolean settingResultWarn) {
        this.settingResultWarn = settingResultWarn;
    }

    /**
     * Sets all five results at once and stamps the same protocol ID as the no-argument
     * constructor.
     */
    public RspPlaySettingStatusDispatchModel(boolean settingResultDog,
                                             boolean settingResultCrossArea, boolean settingResultBackgroundDog,
                                             boolean settingResultRoad, boolean settingResultWarn) {
        super();
        this.settingResultDog = settingResultDog;
        this.settingResultCrossArea = settingResultCrossArea;
        this.settingResultBackgroundDog = settingResultBackgroundDog;
        this.settingResultRoad = settingResultRoad;
        this.settingResultWarn = settingResultWarn;
        this.setProtocolID(80122);
    }

    /**
     * Lists only the five flags, one "name: value" line each, for example "settingResultDog:
     * true". The base fields are not included.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("settingResultDog").append(": ").append(settingResultDog).append("\n");
        sb.append("settingResultCrossArea").append(": ").append(settingResultCrossArea).append("\n");
        sb.append("settingResultBackgroundDog").append(": ").append(settingResultBackgroundDog).append("\n");
        sb.append("settingResultRoad").append(": ").append(settingResultRoad).append("\n");
        sb.append("settingResultWarn").append(": ").append(settingResultWarn).append("\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // true is written as 1 and false as 0, in the order the Parcel constructor reads them
        // back.
        dest.writeByte((byte) (settingResultDog ? 1 : 0));
        dest.writeByte((byte) (settingResultCrossArea ? 1 : 0));
        dest.writeByte((byte) (settingResultBackgroundDog ? 1 : 0));
        dest.writeByte((byte) (settingResultRoad ? 1 : 0));
        dest.writeByte((byte) (settingResultWarn ? 1 : 0));
    }
}
