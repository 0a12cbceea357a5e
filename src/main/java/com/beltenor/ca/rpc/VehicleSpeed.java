package com.beltenor.ca.rpc;

import unnamed.FuelQuantityReader;

/**
 * The Incall SDK's vehicle speed, from the navi proxy.
 */
public class VehicleSpeed extends FuelQuantityReader {
    public float getVehicleSpeed() {
        return getFuelQuantity();
    }
}
