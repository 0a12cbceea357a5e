package com.autonavi.amapauto.jni.protocol.data;

/**
 * Slope and roll of the car, each with its validity.
 */
public class CarLocationInfo {
    public float slopeValue;
    public boolean slopeValid;
    public float rollValue;
    public boolean rollValid;
}
