/*
 * Request model for protocol ID 80111 that carries eight int settings: config mode, cross control,
 * day/night mode, engine id, full view, map level, map mode and mini map. Seven of them start at
 * 99 and engine id starts at 0. The JSON parser uses these same values as fallbacks for keys a
 * message omits. Instances cross processes as Parcelables, base-class data first and then the
 * eight ints in a fixed order. toString lists each of the eight fields as a "name: value" line.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class ReqSetExpansionScreenMapParmModel extends ProtocolBaseModel {
    private static final int DEFAULT_VALUE = 99;
    public static final Parcelable.Creator<ReqSetExpansionScreenMapParmModel> CREATOR = new Parcelable.Creator<ReqSetExpansionScreenMapParmModel>() {
        public ReqSetExpansionScreenMapParmModel createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        public ReqSetExpansionScreenMapParmModel[] newArray(int size) {
            return newArrayOfSize(size);
        }

        public ReqSetExpansionScreenMapParmModel parseParcel(Parcel parcel) {
            return new ReqSetExpansionScreenMapParmModel(parcel);
        }

        public ReqSetExpansionScreenMapParmModel[] newArrayOfSize(int size) {
            return new ReqSetExpansionScreenMapParmModel[size];
        }
    };
    /**
     * externalEngineId is the only field the constructors leave at Java's default of 0; the other
     * seven start at 99.
     */
    private int externalConfigMode;
    /**
     * Here externalCrossControl is an int, not the boolean used by
     * ReqSetExpansionScreenJVSwitchModel. A JSON true or false sent for this key is not a number,
     * so the parser keeps the fallback of 99.
     */
    private int externalCrossControl;
    private int externalDayNightMode;
    private int externalEngineId;
    private int externalFullView;
    private int externalMapLevel;
    private int externalMapMode;
    private int externalMiniMap;

    /**
     * Sets the seven 99 defaults and the protocol ID. The JSON parser depends on these defaults:
     * any missing key keeps 99, or 0 for engine id.
     */
    public ReqSetExpansionScreenMapParmModel() {
        this.externalConfigMode = 99;
        this.externalCrossControl = 99;
        this.externalDayNightMode = 99;
        this.externalFullView = 99;
        this.externalMapLevel = 99;
        this.externalMapMode = 99;
        this.externalMiniMap = 99;
        setProtocolID(80111);
    }

    public int describeContents() {
        return 0;
    }

    public int getExternalConfigMode() {
        return this.externalConfigMode;
    }

    public int getExternalCrossControl() {
        return this.externalCrossControl;
    }

    public int getExternalDayNightMode() {
        return this.externalDayNightMode;
    }

    public int getExternalEngineId() {
        return this.externalEngineId;
    }

    public int getExternalFullView() {
        return this.externalFullView;
    }

    public int getExternalMapLevel() {
        return this.externalMapLevel;
    }

    public int getExternalMapMode() {
        return this.externalMapMode;
    }

    public int getExternalMiniMap() {
        return this.externalMiniMap;
    }

    public void setExternalConfigMode(int externalConfigMode) {
        this.externalConfigMode = externalConfigMode;
    }

    public void setExternalCrossControl(int externalCrossControl) {
        this.externalCrossControl = externalCrossControl;
    }

    public void setExternalDayNightMode(int externalDayNightMode) {
        this.externalDayNightMode = externalDayNightMode;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    public void setExternalFullView(int externalFullView) {
        this.externalFullView = externalFullView;
    }

    public void setExternalMapLevel(int externalMapLevel) {
        this.externalMapLevel = externalMapLevel;
    }

    public void setExternalMapMode(int externalMapMode) {
        this.externalMapMode = externalMapMode;
    }

    public void setExternalMiniMap(int externalMiniMap) {
        this.externalMiniMap = externalMiniMap;
    }

    /**
     * Emits one "name: value\n" line per field in alphabetical field order; a fresh instance
     * starts with "externalConfigMode: 99\nexternalCrossControl: 99\n". Base-class fields are not
     * included.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("externalConfigMode");
        builder.append(": ");
        builder.append(this.externalConfigMode);
        builder.append("\n");
        builder.append("externalCrossControl");
        builder.append(": ");
        builder.append(this.externalCrossControl);
        builder.append("\n");
        builder.append("externalDayNightMode");
        builder.append(": ");
        builder.append(this.externalDayNightMode);
        builder.append("\n");
        builder.append("externalEngineId");
        builder.append(": ");
        builder.append(this.externalEngineId);
        builder.append("\n");
        builder.append("externalFullView");
        builder.append(": ");
        builder.append(this.externalFullView);
        builder.append("\n");
        builder.append("externalMapLevel");
        builder.append(": ");
        builder.append(this.externalMapLevel);
        builder.append("\n");
        builder.append("externalMapMode");
        builder.append(": ");
        builder.append(this.externalMapMode);
        builder.append("\n");
        builder.append("externalMiniMap");
        builder.append(": ");
        builder.append(this.externalMiniMap);
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Writes config mode, cross control, day/night mode, engine id, full view, map level, map mode
     * and mini map, in that order. The parcel constructor reads in the same order, so adding or
     * moving a field means changing both methods.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.externalConfigMode);
        parcel.writeInt(this.externalCrossControl);
        parcel.writeInt(this.externalDayNightMode);
        parcel.writeInt(this.externalEngineId);
        parcel.writeInt(this.externalFullView);
        parcel.writeInt(this.externalMapLevel);
        parcel.writeInt(this.externalMapMode);
        parcel.writeInt(this.externalMiniMap);
    }

    /**
     * Base data is read first by super. The 99 defaults set here are overwritten by the eight
     * readInt calls, which consume the ints in writeToParcel's order. Reading out of order would
     * shift every later value into the wrong field.
     */
    protected ReqSetExpansionScreenMapParmModel(Parcel parcel) {
        super(parcel);
        this.externalConfigMode = 99;
        this.externalCrossControl = 99;
        this.externalDayNightMode = 99;
        this.externalFullView = 99;
        this.externalMapLevel = 99;
        this.externalMapMode = 99;
        this.externalMiniMap = 99;
        this.externalConfigMode = parcel.readInt();
        this.externalCrossControl = parcel.readInt();
        this.externalDayNightMode = parcel.readInt();
        this.externalEngineId = parcel.readInt();
        this.externalFullView = parcel.readInt();
        this.externalMapLevel = parcel.readInt();
        this.externalMapMode = parcel.readInt();
        this.externalMiniMap = parcel.readInt();
    }
}
