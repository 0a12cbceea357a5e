/*
 * Carries one pair of doubles, powerdemand and costValue, as a Parcelable and as a JsonLube JSON
 * model. The Parcel constructor reads the base class's data first and then the two doubles in the
 * order writeToParcel writes them. Adding a field means changing both in step.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * One point of the power train loss curve: power demand and its cost.
 */
@FromJson
@ToJson
public class PowertrainLossInfo extends ProtocolBaseModel {
    public static final Parcelable.Creator<PowertrainLossInfo> CREATOR = new Parcelable.Creator<PowertrainLossInfo>() {
        @Override
        public PowertrainLossInfo createFromParcel(Parcel in) {
            return new PowertrainLossInfo(in);
        }

        @Override
        public PowertrainLossInfo[] newArray(int size) {
            return new PowertrainLossInfo[size];
        }
    };

    private double powerdemand;
    private double costValue;

    public PowertrainLossInfo() {
    }

    /**
     * Sets both values directly. The no-arg constructor leaves them at 0.0, which is also what the
     * parser falls back to.
     */
    public PowertrainLossInfo(double powerdemand, double costValue) {
        this.powerdemand = powerdemand;
        this.costValue = costValue;
    }

    protected PowertrainLossInfo(Parcel in) {
        super(in);
        powerdemand = in.readDouble();
        costValue = in.readDouble();
    }

    public double getPowerdemand() {
        return powerdemand;
    }

    public void setPowerdemand(double powerdemand) {
        this.powerdemand = powerdemand;
    }

    public double getCostValue() {
        return costValue;
    }

    public void setCostValue(double costValue) {
        this.costValue = costValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order must match the Parcel constructor: powerdemand, then costValue.
        dest.writeDouble(powerdemand);
        dest.writeDouble(costValue);
    }
}
