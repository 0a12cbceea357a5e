/*
 * Holds eight int fields whose names describe an external map view, packaged as a response
 * message. The message crosses process boundaries through Android's Parcel and turns into and out
 * of JSON through the matching parser and serializer classes. Both public constructors stamp
 * protocol ID 80028. The Parcel constructor does not call setProtocolID, so its ID is whatever the
 * base class Parcel constructor restores. writeToParcel and the Parcel constructor must both
 * handle the base class first and then the eight ints in one fixed order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RspMultiScreenStatusModel extends ProtocolBaseModel {
    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the protected Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<RspMultiScreenStatusModel> CREATOR = new Parcelable.Creator<RspMultiScreenStatusModel>() {

        @Override
        public RspMultiScreenStatusModel createFromParcel(Parcel in) {
            return new RspMultiScreenStatusModel(in);
        }

        @Override
        public RspMultiScreenStatusModel[] newArray(int size) {
            return new RspMultiScreenStatusModel[size];
        }
    };
    /**
     * All eight fields are plain ints with no range checks here. An unset field stays 0, which is
     * also the JSON parser's fallback when a key is missing.
     */
    private int externalConfigMode;
    private int externalCrossControl;
    private int externalEngineId;
    private int externalFullView;
    private int externalMapLevel;
    private int externalMapMode;
    private int externalMaplevelStatus;
    private int externalMiniMap;

    /**
     * The argument order differs from the field declaration order, with engine ID first and config
     * mode last. It matches the Parcel write order, so callers passing positional ints must follow
     * this list, not the field list.
     */
    public RspMultiScreenStatusModel(int externalEngineId, int externalMiniMap, int externalCrossControl, int externalFullView, int externalMapLevel, int externalMapMode, int externalMaplevelStatus, int externalConfigMode) {
        this.externalEngineId = externalEngineId;
        this.externalMiniMap = externalMiniMap;
        this.externalCrossControl = externalCrossControl;
        this.externalFullView = externalFullView;
        this.externalMapLevel = externalMapLevel;
        this.externalMapMode = externalMapMode;
        this.externalMaplevelStatus = externalMaplevelStatus;
        this.externalConfigMode = externalConfigMode;
        setProtocolID(80028);
    }

    /**
     * The JSON parser uses this constructor: every int starts at 0 and is then overwritten key by
     * key.
     */
    public RspMultiScreenStatusModel() {
        setProtocolID(80028);
    }

    public int getExternalEngineId() {
        return this.externalEngineId;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    public int getExternalMiniMap() {
        return this.externalMiniMap;
    }

    public void setExternalMiniMap(int externalMiniMap) {
        this.externalMiniMap = externalMiniMap;
    }

    public int getExternalCrossControl() {
        return this.externalCrossControl;
    }

    public void setExternalCrossControl(int externalCrossControl) {
        this.externalCrossControl = externalCrossControl;
    }

    public int getExternalFullView() {
        return this.externalFullView;
    }

    public void setExternalFullView(int externalFullView) {
        this.externalFullView = externalFullView;
    }

    public int getExternalMapLevel() {
        return this.externalMapLevel;
    }

    public void setExternalMapLevel(int externalMapLevel) {
        this.externalMapLevel = externalMapLevel;
    }

    public int getExternalMapMode() {
        return this.externalMapMode;
    }

    public void setExternalMapMode(int externalMapMode) {
        this.externalMapMode = externalMapMode;
    }

    public int getExternalMaplevelStatus() {
        return this.externalMaplevelStatus;
    }

    public void setExternalMaplevelStatus(int externalMaplevelStatus) {
        this.externalMaplevelStatus = externalMaplevelStatus;
    }

    public int getExternalConfigMode() {
        return this.externalConfigMode;
    }

    public void setExternalConfigMode(int externalConfigMode) {
        this.externalConfigMode = externalConfigMode;
    }

    /**
     * Reads in exactly the order writeToParcel writes: base class data, then engine ID, mini map,
     * cross control, full view, map level, map mode, map level status and config mode. Swapping
     * two readInt calls raises no error; it silently puts one value into the other's field.
     */
    protected RspMultiScreenStatusModel(Parcel in) {
        super(in);
        this.externalEngineId = in.readInt();
        this.externalMiniMap = in.readInt();
        this.externalCrossControl = in.readInt();
        this.externalFullView = in.readInt();
        this.externalMapLevel = in.readInt();
        this.externalMapMode = in.readInt();
        this.externalMaplevelStatus = in.readInt();
        this.externalConfigMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data goes first because the Parcel constructor calls super(in) before it
        // reads these ints.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.externalEngineId);
        dest.writeInt(this.externalMiniMap);
        dest.writeInt(this.externalCrossControl);
        dest.writeInt(this.externalFullView);
        dest.writeInt(this.externalMapLevel);
        dest.writeInt(this.externalMapMode);
        dest.writeInt(this.externalMaplevelStatus);
        dest.writeInt(this.externalConfigMode);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, which fits since only ints are written.
        return 0;
    }

    @Override
    public String toString() {
        // Builds one "name: value" line per field, each ending in a newline. For example, engine
        // ID 2 with everything else 0 gives "externalEngineId: 2" followed by seven lines ending
        // in ": 0". Base class fields and the protocol ID are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("externalEngineId");
        sb.append(": ");
        sb.append(this.externalEngineId);
        sb.append("\n");
        sb.append("externalMiniMap");
        sb.append(": ");
        sb.append(this.externalMiniMap);
        sb.append("\n");
        sb.append("externalCrossControl");
        sb.append(": ");
        sb.append(this.externalCrossControl);
        sb.append("\n");
        sb.append("externalFullView");
        sb.append(": ");
        sb.append(this.externalFullView);
        sb.append("\n");
        sb.append("externalMapLevel");
        sb.append(": ");
        sb.append(this.externalMapLevel);
        sb.append("\n");
        sb.append("externalMapMode");
        sb.append(": ");
        sb.append(this.externalMapMode);
        sb.append("\n");
        sb.append("externalMaplevelStatus");
        sb.append(": ");
        sb.append(this.externalMaplevelStatus);
        sb.append("\n");
        sb.append("externalConfigMode");
        sb.append(": ");
        sb.append(this.externalConfigMode);
        sb.append("\n");
        return sb.toString();
    }
}
