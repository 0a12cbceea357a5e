package com.autonavi.amapauto.jni.protocol.data;

/**
 * Car hardware state handed to the engine: wipers, gear, turn lights, steering wheel.
 */
public class CarHWStatusData {
    public int wipeState;
    public int gear;
    public int turnLight;
    public SteeringWheelInfo steeringWheelInfo;
}
