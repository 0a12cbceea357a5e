package com.autonavi.amapauto.jni.protocol.data;

/**
 * Steering wheel angle and angular speed.
 */
public class SteeringWheelInfo {
    public float steerAngle;
    public float angularSpeed;
}
