/*
 * Reads a float value from the car manager registered as wt_driver_Statistic and returns it as an
 * int, or -1 when it cannot be read.
 */
package com.beltenor.wt.rpc;

import android.util.Log;
import android.wt.car.CarNotConnectedException;
import android.wt.car.wt.WtCarDrivingStatisticManager;

//续航信息
public class VehicleDTE {

    private static final String TAG = "VehicleDTE";

    // 获取续航里程
    public static int getVehicleDTE() {
        int odometer = -1;
        try {
            WtCarDrivingStatisticManager drivingStatisticManager = 
                (WtCarDrivingStatisticManager)NativeCar.getCarManager("wt_driver_Statistic");
            // The manager is looked up on every call. A null manager throws the caught
            // NullPointerException, and the int cast truncates, so 123.9 becomes 123.
            odometer = (int)drivingStatisticManager.getFloatProperty(291504904, 0);
        } catch (CarNotConnectedException | NullPointerException e) {
            Log.w(TAG,"Car Service Not Connect Yet");
        }
        return odometer;
    }
}
