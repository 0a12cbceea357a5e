/*
 * Exposes vehicle status values for an update client, reading power state and speed from the
 * shared NaviCanManager and converting them to plain numbers. Battery readings are fixed values
 * that are only logged. A single lazily created instance is shared by all callers.
 */
package com.beltenor.proxy.fota;

import android.util.Log;

import com.car.rpc.VehiclePowerStatus;

import unnamed.NaviCanManager;

public class FotaVehicleStatusManager {

    private static final String TAG = "FotaVehicleManager";

    private static volatile FotaVehicleStatusManager mFotaVehicleStatusManager;

    /**
     * Double-checked locking: the volatile field makes sure a thread that sees a non-null
     * reference also sees a fully built object, and the lock stops two threads from creating
     * separate instances.
     */
    public static FotaVehicleStatusManager getInstance(){
        if (mFotaVehicleStatusManager == null ) {
            synchronized (FotaVehicleStatusManager.class ) {
                if (mFotaVehicleStatusManager == null) {
                    mFotaVehicleStatusManager = new FotaVehicleStatusManager();
                }
            }
        }
        return mFotaVehicleStatusManager;
    }

    public int getBatteryPower() {
        int power = -1;
        Log.i(TAG, "getBatteryPower " + power);
        return power;
    }

    public float getBatteryVoltage() {
        float voltage = -1;
        Log.i(TAG, "getBatteryVoltage -1");
        return voltage;
    }

    /**
     * Maps OFF to 0, ACC to 1, ON to 2 and START to 3; any other status also yields 0, the same as
     * OFF. getPowerStatus must not return null, because equals is called on its result.
     */
    public int getVehiclePowerStatus() {
        int ret = 0;
        VehiclePowerStatus status = NaviCanManager.getInstance().getPowerStatus();
        Log.i(TAG, "getVehiclePowerStatus status:" + status);
        if (status.equals(VehiclePowerStatus.OFF)) {
            ret = 0;
        } else if (status.equals(VehiclePowerStatus.ACC)) {
            ret = 1;
        } else if (status.equals(VehiclePowerStatus.ON)) {
            ret = 2;
        } else if (status.equals(VehiclePowerStatus.START)) {
            ret = 3;
        }
        return ret;
    }

    public int getVehicleSpeed() {
        // The cast truncates toward zero, so a reported 59.9 becomes 59.
        int speed = (int)NaviCanManager.getInstance().getSpeed();
        Log.i(TAG, "getVehicleSpeed :" + speed);
        return speed;
    }


}
