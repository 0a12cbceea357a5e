/*
 * Carries request 80048, four ints describing a map move (directionX, directionY, duration,
 * minOffset), over the ProtocolBaseModel fields, and parcels them. The default constructor sets
 * the protocol ID and setters fill the ints. writeToParcel appends them after the base fields, and
 * the Parcel constructor used by CREATOR reads them back in the same order. The class itself
 * applies no range checks, so any int is stored and sent as given.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 80048: move the map in one of eight directions.
 */
@FromJson
@ToJson
public class ReqMapMoveofEightDirectionModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqMapMoveofEightDirectionModel> CREATOR = new Parcelable.Creator<ReqMapMoveofEightDirectionModel>() {
        @Override
        public ReqMapMoveofEightDirectionModel createFromParcel(Parcel in) {
            return new ReqMapMoveofEightDirectionModel(in);
        }

        @Override
        public ReqMapMoveofEightDirectionModel[] newArray(int size) {
            return new ReqMapMoveofEightDirectionModel[size];
        }
    };

    /**
     * All four ints start at 0; the parser keeps those zeros for keys the JSON lacks.
     */
    private int directionX;
    private int directionY;
    private int duration;
    private int minOffset;

    public ReqMapMoveofEightDirectionModel() {
        setProtocolID(80048);
    }

    /**
     * Order is base, directionX, directionY, duration, minOffset, exactly as writeToParcel writes.
     * Since all four are ints, a mismatch would not fail but would swap values between fields.
     */
    protected ReqMapMoveofEightDirectionModel(Parcel in) {
        super(in);
        directionX = in.readInt();
        directionY = in.readInt();
        duration = in.readInt();
        minOffset = in.readInt();
    }

    public int getDirectionX() {
        return directionX;
    }

    public void setDirectionX(int directionX) {
        this.directionX = directionX;
    }

    public int getDirectionY() {
        return directionY;
    }

    public void setDirectionY(int directionY) {
        this.directionY = directionY;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getMinOffset() {
        return minOffset;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor whenever a field is added or removed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(directionX);
        dest.writeInt(directionY);
        dest.writeInt(duration);
        dest.writeInt(minOffset);
    }
}
