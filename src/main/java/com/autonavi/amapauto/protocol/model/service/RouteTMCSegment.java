/*
 * Holds one traffic segment entry of three values (a float percent and two ints, num and status).
 * It moves between processes as a Parcelable and to and from JSON through the parser and
 * serializer beside it. Parceling hands the base model's fields to the superclass first, then
 * appends status, num and percent. The Parcel constructor reads them back in that same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
public class RouteTMCSegment extends ProtocolBaseModel {

    /**
     * Rebuilds instances through the protected Parcel constructor, so it depends on that
     * constructor and writeToParcel keeping the same field order.
     */
    public static final Parcelable.Creator<RouteTMCSegment> CREATOR = new Parcelable.Creator<RouteTMCSegment>() {
        @Override
        public RouteTMCSegment[] newArray(int size) {
            return new RouteTMCSegment[size];
        }

        @Override
        public RouteTMCSegment createFromParcel(Parcel source) {
            return new RouteTMCSegment(source);
        }
    };
    private float percent;
    private int num;
    private int status;

    /**
     * Leaves all three fields at zero and sets no protocol ID, unlike the Rsp models beside it.
     */
    public RouteTMCSegment() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: base fields, then status, num and
     * percent. Swapping the two int reads would not fail, but it would silently exchange their
     * values.
     */
    protected RouteTMCSegment(Parcel in) {
        super(in);
        this.status = in.readInt();
        this.num = in.readInt();
        this.percent = in.readFloat();
    }

    public int getStatus() {
        return status;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getPercent() {
        return percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching super(in) running first in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.status);
        dest.writeInt(this.num);
        dest.writeFloat(this.percent);
    }
}
