/*
 * Reads a float value from the wt_driver_Statistic car manager, or returns -1 when the car service
 * is not connected.
 */
package com.beltenor.wt.rpc;

import android.util.Log;
import android.wt.car.CarNotConnectedException;
import android.wt.car.wt.WtCarDrivingStatisticManager;

//车辆速度
public class VehicleSpeed {
    private static final String TAG = "VehicleSpeed";

    private WtCarDrivingStatisticManager wtCarDrivingStatisticManager;

    private WtCarDrivingStatisticManager getWtCarDrivingStatisticManager(){
        // Caches the manager once it is found; a null lookup is not cached and is retried on the
        // next call.
        if (wtCarDrivingStatisticManager == null){
            wtCarDrivingStatisticManager = (WtCarDrivingStatisticManager)NativeCar.getCarManager("wt_driver_Statistic");
        }
        return wtCarDrivingStatisticManager;
    }

    // 速度
    public float getVehicleSpeed (){
        float speed;
        try{
            // A null manager throws the caught NullPointerException, so a car that is not
            // connected yields -1 instead of an exception.
            speed = getWtCarDrivingStatisticManager().getFloatProperty(291504647,0);
        }catch (CarNotConnectedException | NullPointerException e){
            speed = -1;
            Log.w(TAG,"Car Service Not Connect Yet");
        }
        return speed;
    }

}
