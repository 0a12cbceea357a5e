/*
 * One point of a loss curve, held as boxed Float values; both start null, and unboxing an unset
 * value into a float throws NullPointerException.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * One point of the power train loss curve.
 */
public class PowertrainLoss {
    private Float powerdemand;
    private Float costValue;

    public Float getPowerdemand() {
        return powerdemand;
    }

    public void setPowerdemand(Float powerdemand) {
        this.powerdemand = powerdemand;
    }

    public Float getCostValue() {
        return costValue;
    }

    public void setCostValue(Float costValue) {
        this.costValue = costValue;
    }
}
