/*
 * Returns 1 when a fuel reading is known (not -1) and at most 2, such as 2.0; otherwise it returns
 * 0.
 */
package com.beltenor.wt.rpc;

public class VehicleFuelLow {
    private VehicleFuellevel vehicleFuellevel = new VehicleFuellevel();

    public int getVehicleFuelLow() {
        float fuelLevel = vehicleFuellevel.getVehicleFuellevel();
        if (fuelLevel != -1 && fuelLevel <= 2)
            return 1; // 缺油
        else
            return 0; // 不缺油
    }
}
