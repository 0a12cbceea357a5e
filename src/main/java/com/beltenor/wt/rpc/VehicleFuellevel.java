/*
 * Reads an int value from the wt_car_fuel car manager and returns it as a float, or -1.0 when the
 * car service is not connected.
 */
package com.beltenor.wt.rpc;

import android.util.Log;
import android.wt.car.CarNotConnectedException;
import android.wt.car.wt.fuel.WtCarFuelManager;

//油量信息
public class VehicleFuellevel {

    private static final String TAG = "VehicleFuellevel";

    private WtCarFuelManager wtCarFuelManager;

    private WtCarFuelManager getWtCarFuelManager() {
        // A null result is not cached, so the lookup is retried on the next call until the car
        // service is connected.
        if (wtCarFuelManager == null) {
            //获取油量服务接口
            wtCarFuelManager = (WtCarFuelManager)NativeCar.getCarManager("wt_car_fuel");
        }
        return wtCarFuelManager;
    }

    public float getVehicleFuellevel() {
        float fuelLevel = -1.0f;
        try {
            fuelLevel = getWtCarFuelManager().getIntProperty(557845123, 0);
        } catch (CarNotConnectedException | NullPointerException e) {
            Log.w(TAG,"Car Service Not Connect Yet");
        }
        return fuelLevel;
    }
}
