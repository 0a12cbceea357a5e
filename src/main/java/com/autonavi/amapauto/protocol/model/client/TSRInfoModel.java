/*
 * Protocol message under ID 30413 that describes a speed limit reading: a main limit value,
 * horizontal, vertical and lane distances, a sign type, and a list of further limit values. It
 * travels by Parcel, through writeToParcel and the protected constructor, or as JSON through the
 * generated parser and serializer. The Parcel path writes the base fields, then five ints in a
 * fixed order, then the list, and reading must follow exactly that order. All ints default to 0
 * and the list stays null until it is set.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

import java.util.ArrayList;

@Keep
@FromJson
@ToJson
public class TSRInfoModel extends ProtocolBaseModel {
    /**
     * Horizontal distance, speed limit and vertical distance are marked must-fill, but nothing in
     * this class checks them.
     */
    @ProtocolModelFieldInteraction(isMustFill = true)
    private int horizontalDistance;
    private int laneDistance;
    /**
     * Stays null on instances built by the no-arg constructor until a setter or parser fills it,
     * so getter callers must handle null.
     */
    private ArrayList<Integer> otherSpeedLimitValues;
    /**
     * The declared range is 0..6, but the setter stores any int without checking.
     */
    @ProtocolModelFieldInteraction(maxValue = 6, minValue = 0)
    private int signType;
    @ProtocolModelFieldInteraction(isMustFill = true)
    private int speedLimitValue;
    @ProtocolModelFieldInteraction(isMustFill = true)
    private int verticalDistance;

    public TSRInfoModel() {
        setProtocolID(30413);
    }

    /**
     * Reads the five ints in exactly the order writeToParcel writes them. Since all of them are
     * ints, swapping two reads would silently swap their values.
     */
    protected TSRInfoModel(Parcel parcel) {
        super(parcel);
        this.speedLimitValue = parcel.readInt();
        this.horizontalDistance = parcel.readInt();
        this.verticalDistance = parcel.readInt();
        this.signType = parcel.readInt();
        this.laneDistance = parcel.readInt();
        // A fresh list is created before readList fills it, so a model read from a Parcel always
        // comes back with a non-null list.
        this.otherSpeedLimitValues = new ArrayList<>();
        parcel.readList(this.otherSpeedLimitValues, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getHorizontalDistance() {
        return this.horizontalDistance;
    }

    public int getLaneDistance() {
        return this.laneDistance;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in the model.
     */
    public ArrayList<Integer> getOtherSpeedLimitValues() {
        return this.otherSpeedLimitValues;
    }

    public int getSignType() {
        return this.signType;
    }

    public int getSpeedLimitValue() {
        return this.speedLimitValue;
    }

    public int getVerticalDistance() {
        return this.verticalDistance;
    }

    public void setHorizontalDistance(int horizontalDistance) {
        this.horizontalDistance = horizontalDistance;
    }

    public void setLaneDistance(int laneDistance) {
        this.laneDistance = laneDistance;
    }

    public void setOtherSpeedLimitValues(ArrayList<Integer> otherSpeedLimitValues) {
        this.otherSpeedLimitValues = otherSpeedLimitValues;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setSpeedLimitValue(int speedLimitValue) {
        this.speedLimitValue = speedLimitValue;
    }

    public void setVerticalDistance(int verticalDistance) {
        this.verticalDistance = verticalDistance;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.speedLimitValue);
        parcel.writeInt(this.horizontalDistance);
        parcel.writeInt(this.verticalDistance);
        parcel.writeInt(this.signType);
        parcel.writeInt(this.laneDistance);
        // Written last to match the readList call at the end of the Parcel constructor.
        parcel.writeList(this.otherSpeedLimitValues);
    }

    public static final Parcelable.Creator<TSRInfoModel> CREATOR = new Parcelable.Creator<TSRInfoModel>() {
        @Override
        public TSRInfoModel[] newArray(int size) {
            return new TSRInfoModel[size];
        }

        @Override
        public TSRInfoModel createFromParcel(Parcel parcel) {
            return new TSRInfoModel(parcel);
        }
    };
}
