/*
 * Parcelable protocol message carrying three int states (gear, turnLight, wipeState) plus a nested
 * SteeringWheelData. Instances move between processes through CREATOR and writeToParcel. They move
 * to and from JSON through the matching parser and serializer, which cover the same four fields on
 * top of the base ones.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.SteeringWheelData;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@Keep
@FromJson
@ToJson
public class ResponseCarHWStatusModel extends ProtocolBaseModel {
    /**
     * Android's unmarshalling entry point. createFromParcel and newArray delegate to fromParcel
     * and allocateArray.
     */
    public static final Parcelable.Creator<ResponseCarHWStatusModel> CREATOR = new Parcelable.Creator<ResponseCarHWStatusModel>() {
        public ResponseCarHWStatusModel fromParcel(Parcel parcel) {
            return new ResponseCarHWStatusModel(parcel);
        }

        public ResponseCarHWStatusModel[] allocateArray(int size) {
            return new ResponseCarHWStatusModel[size];
        }

        @Override
        public ResponseCarHWStatusModel createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public ResponseCarHWStatusModel[] newArray(int size) {
            return allocateArray(size);
        }
    };
    /**
     * The annotations declare these ints as required with minValue 0 and maxValue 4 or 3. No
     * setter, parser or parcel code in this class checks those bounds, so any int passes through
     * unchanged.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 4, minValue = 0)
    private int gear;
    /**
     * Marked required, but it stays null until set or parsed.
     */
    @ProtocolModelFieldInteraction(isMustFill = true)
    private SteeringWheelData steeringWheel;
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 3, minValue = 0)
    private int turnLight;
    @ProtocolModelFieldInteraction(isMustFill = true, maxValue = 3, minValue = 0)
    private int wipeState;

    public ResponseCarHWStatusModel() {
        // Protocol ID 30607 is set only on this no-arg path; the parcel constructor does not set
        // it itself.
        setProtocolID(30607);
    }

    /**
     * Reads wipeState, gear, turnLight, then steeringWheel, exactly the order writeToParcel writes
     * them. The nested object is read with SteeringWheelData's class loader so its type can be
     * resolved on the receiving side.
     */
    protected ResponseCarHWStatusModel(Parcel parcel) {
        super(parcel);
        this.wipeState = parcel.readInt();
        this.gear = parcel.readInt();
        this.turnLight = parcel.readInt();
        this.steeringWheel = (SteeringWheelData) parcel.readParcelable(SteeringWheelData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getGear() {
        return this.gear;
    }

    public SteeringWheelData getSteeringWheel() {
        return this.steeringWheel;
    }

    public int getTurnLight() {
        return this.turnLight;
    }

    public int getWipeState() {
        return this.wipeState;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public void setSteeringWheel(SteeringWheelData steeringWheelData) {
        this.steeringWheel = steeringWheelData;
    }

    public void setTurnLight(int turnLight) {
        this.turnLight = turnLight;
    }

    public void setWipeState(int wipeState) {
        this.wipeState = wipeState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.wipeState);
        parcel.writeInt(this.gear);
        parcel.writeInt(this.turnLight);
        // writeParcelable accepts a null steeringWheel, and readParcelable then returns null for
        // it.
        parcel.writeParcelable(this.steeringWheel, flags);
    }
}
