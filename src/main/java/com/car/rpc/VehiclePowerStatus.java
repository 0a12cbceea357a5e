package com.car.rpc;

/**
 * Vehicle power state reported by the "com.car" navi CAN service; DATAOUT when it is unknown.
 */
public enum VehiclePowerStatus {
    OFF, ACC, ON, START, DATAOUT
}
