package com.car.rpc;

/**
 * Vehicle power state reported by the "com.car" navi CAN service; DATAOUT when it is unknown.
 */
public enum VehiclePowerStatus {
    OFF(0), ACC(1), ON(2), START(3), DATAOUT(4);

    public final int index;

    VehiclePowerStatus(int index) {
        this.index = index;
    }
}
