/*
 * Describes one lane of lane guidance with three integer values and an advised flag, and carries
 * it as a Parcelable. The Parcel constructor and writeToParcel share one layout: the base model's
 * state, the three ints in field order, then the flag as a single byte. The companion JSON parser
 * and serializer use the same four keys but leave out the base model's fields.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A lane of the lane guidance.
 */
@FromJson
@ToJson
public class TrafficLaneInfo extends ProtocolBaseModel {
    public static final Parcelable.Creator<TrafficLaneInfo> CREATOR = new Parcelable.Creator<TrafficLaneInfo>() {
        @Override
        public TrafficLaneInfo createFromParcel(Parcel in) {
            return new TrafficLaneInfo(in);
        }

        @Override
        public TrafficLaneInfo[] newArray(int size) {
            return new TrafficLaneInfo[size];
        }
    };

    private int number;
    private int laneBackIcon;
    private int extFlag;
    private boolean advised;

    public TrafficLaneInfo() {
    }

    /**
     * The read order must match writeToParcel field for field. The three ints look alike in the
     * stream, so reordering them would not fail; it would quietly mix their values.
     */
    protected TrafficLaneInfo(Parcel in) {
        super(in);
        number = in.readInt();
        laneBackIcon = in.readInt();
        extFlag = in.readInt();
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        advised = in.readByte() != 0;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getLaneBackIcon() {
        return laneBackIcon;
    }

    public void setLaneBackIcon(int laneBackIcon) {
        this.laneBackIcon = laneBackIcon;
    }

    public int getExtFlag() {
        return extFlag;
    }

    public void setExtFlag(int extFlag) {
        this.extFlag = extFlag;
    }

    public boolean getAdvised() {
        return advised;
    }

    public void setAdvised(boolean advised) {
        this.advised = advised;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(number);
        dest.writeInt(laneBackIcon);
        dest.writeInt(extFlag);
        // This must stay the last write, because the constructor reads the flag byte only after
        // the three ints.
        dest.writeByte((byte) (advised ? 1 : 0));
    }
}
