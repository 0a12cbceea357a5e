package com.beltenor.ca.rpc;

import unnamed.VehicleStatusReader;

/**
 * The Incall SDK's fuel level and power status, from the navi proxy.
 */
public class VehicleFuellevel extends VehicleStatusReader {
    public float getVehicleFuellevel() {
        return getFuelLevel();
    }

    public byte getVehiclePowerStatus() {
        return getPowerStatus();
    }
}
