/*
 * Request model for one int setting, dayNightMode, on top of ProtocolBaseModel. It is carried as a
 * Parcel, or as JSON through the companion parser and serializer. Both public constructors set
 * protocol ID 80024. The field is written after the base fields and read back in the same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@ToJson
@FromJson
@Keep
public class ReqSettingDayNightModeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSettingDayNightModeModel> CREATOR = new Parcelable.Creator<ReqSettingDayNightModeModel>() {
        public ReqSettingDayNightModeModel createModelFromParcel(Parcel in) {
            return new ReqSettingDayNightModeModel(in);
        }

        public ReqSettingDayNightModeModel[] createModelArray(int size) {
            return new ReqSettingDayNightModeModel[size];
        }

        @Override
        public ReqSettingDayNightModeModel createFromParcel(Parcel parcel) {
            return createModelFromParcel(parcel);
        }

        @Override
        public ReqSettingDayNightModeModel[] newArray(int size) {
            return createModelArray(size);
        }
    };

    /**
     * 昼夜模式
     * <pre>
     * 取值范围：[0-2]
     * </pre>
     */
    @ProtocolModelFieldInteraction(maxValue = 2, minValue = 0)
    private int dayNightMode;

    /**
     * Leaves dayNightMode at 0, the low end of the annotated range. This is also the fallback the
     * JSON parser uses when the key is absent.
     */
    public ReqSettingDayNightModeModel() {
        super();
        setProtocolID(80024);
    }

    /**
     * Stores the mode unchanged. The constructors, the setter and the Parcel read in this class do
     * no check against the 0 to 2 bounds given on the annotation.
     */
    public ReqSettingDayNightModeModel(int dayNightMode) {
        super();
        setProtocolID(80024);
        this.dayNightMode = dayNightMode;
    }

    protected ReqSettingDayNightModeModel(Parcel in) {
        super(in);
        this.dayNightMode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    @Override
    public String toString() {
        // Returns only the mode, without base fields; for example, 1 gives "dayNightMode: 1\n".
        StringBuilder stBuilder = new StringBuilder();

        stBuilder.append("dayNightMode");
        stBuilder.append(": ");
        stBuilder.append(this.dayNightMode);
        stBuilder.append("\n");

        return stBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base part goes first so the Parcel constructor, which calls super(in) before reading
        // the int, reads each value from the right place.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.dayNightMode);
    }
}
