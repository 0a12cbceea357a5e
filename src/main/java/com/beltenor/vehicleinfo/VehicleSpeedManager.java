/*
 * A lazily created singleton that forwards speed queries to VehicleManager, so each call sends a
 * fresh request and may block up to 300 ms for the reply.
 */
package com.beltenor.vehicleinfo;

public class VehicleSpeedManager {

    protected final static String TAG = "VehicleSpeedManager";

    private static VehicleSpeedManager mVehicleSpeed;

    static VehicleSpeedManager getInstance() {
        synchronized (VehicleSpeedManager.class) {
            if (mVehicleSpeed == null) {
                mVehicleSpeed = new VehicleSpeedManager();
            }
           return mVehicleSpeed;
        }
    }

    /**
     * 车辆速度信息
     *
     * @return
     */
    public float getVehicleSpeed() {
        return VehicleManager.getInstance().getVehicleSpeed();
    }
}
