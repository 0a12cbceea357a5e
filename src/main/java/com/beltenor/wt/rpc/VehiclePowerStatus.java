/*
 * Tracks the vehicle power state from one car sensor and maps its raw values 2 to 5 onto codes
 * 0x00 to 0x03, both on demand and through a VehicleCallBack. The sensor listener needs a
 * connected car service. If the constructor finds NativeCar disconnected, it registers for the
 * connect event and subscribes from connectStatusChanged; otherwise subscription happens in
 * registerVehicleCallBack.
 */
package com.beltenor.wt.rpc;

import android.util.Log;
import android.wt.car.CarNotConnectedException;
import android.wt.car.hardware.CarSensorEvent;
import android.wt.car.hardware.CarSensorManager;

//车辆电源状态
public class VehiclePowerStatus implements CarServiceConnectListener {

    private static final String TAG = "VehiclePowerStatus";
    private CarSensorManager mCarSensorManager;
    private VehicleCallBack vehicleCallBack;
    private boolean isRegisterCarSensor = false;
    private CarSensorListener carSensorListener;

    public VehiclePowerStatus() {
        carSensorListener = new CarSensorListener();
        if (!NativeCar.isConnected()) {
            //车机未连接时，等连接成功后再注册传感器监听
            NativeCar.registerCallback(this);
        }
    }

    private CarSensorManager getCarSensorManager() {
        // A null manager is not cached, so a lookup made before the car connects is retried on the
        // next call.
        if (mCarSensorManager == null) {
            //获取CarSensorManager
            mCarSensorManager = (CarSensorManager)NativeCar.getCarManager("sensor");
        }
        return mCarSensorManager;
    }

    private void registerCarSensorListener(){
        try {
            getCarSensorManager().registerListener(carSensorListener, 289408009,1);
            // The flag is set only after registerListener returns, so a failed attempt, caught
            // below, is tried again by the next registerVehicleCallBack call.
            isRegisterCarSensor = true;
        } catch (CarNotConnectedException | NullPointerException e) {
            Log.w(TAG,"Car Service Not Connect Yet");
        }
    }

    @Override
    public void connectStatusChanged(int connected) {
        // A disconnect (0) is ignored and leaves this object registered. After a connect, the
        // object removes itself from NativeCar, which is allowed because NativeCar notifies
        // listeners from a copy of its set.
        if (connected == 1) {
            if (!isRegisterCarSensor) {
                registerCarSensorListener();
            }
            NativeCar.unregisterCallback(this);
        }
    }

    // 获取车辆点火状态
    public byte getVehiclePowerStatus() {
        byte powerStatus = 0x0F;
        try {
            CarSensorEvent carSensorEvent =
                    getCarSensorManager().getLatestSensorEvent(289408009);
            // For example, a raw value of 4 returns 0x02. Values outside 2 to 5 leave 0x0F, and so
            // does a null manager or null event, through the caught NullPointerException.
            switch (carSensorEvent.intValues[0]) {
                case 2:
                    powerStatus = 0x00;
                    break;
                case 3:
                    powerStatus = 0x01;
                    break;
                case 4:
                    powerStatus = 0x02;
                    break;
                case 5:
                    powerStatus = 0x03;
                    break;
                default:break;
            }
        } catch (CarNotConnectedException | NullPointerException e) {
            Log.w(TAG,"Car Service Not Connect Yet");
        }
        return powerStatus;
    }

    public void registerVehicleCallBack(VehicleCallBack vehicleCallBack) {
        if (!isRegisterCarSensor) {
            registerCarSensorListener();
        }
        // The listener may be registered before vehicleCallBack is set; events that arrive in
        // between are dropped by the null checks in CarSensorListener.
        this.vehicleCallBack = vehicleCallBack;
    }

    public void release(){
        vehicleCallBack = null;
        if (mCarSensorManager != null) {
            // Skipped when no manager was ever obtained, since no listener can have been
            // registered in that case.
            mCarSensorManager.unregisterListener(carSensorListener);
        }
        NativeCar.unregisterCallback(this);
    }

    public final class CarSensorListener implements CarSensorManager.OnSensorChangedListener {
        @Override
        public void onSensorChanged(CarSensorEvent carSensorEvent) {
            // Events with no int values are dropped before indexing, and events for any other
            // sensor type are ignored.
            if (carSensorEvent.intValues.length <= 0) {
                return;
            }
            int k = carSensorEvent.intValues[0];
            if (carSensorEvent.sensorType == 289408009) {
                switch (k) {
                    case 2:
                        if (vehicleCallBack != null) {
                            vehicleCallBack.callBackPowerStatus((byte) 0x00);
                        }
                        break;
                    case 3:
                        if (vehicleCallBack != null) {
                            vehicleCallBack.callBackPowerStatus((byte) 0x01);
                        }
                        break;
                    case 4:
                        if (vehicleCallBack != null) {
                            vehicleCallBack.callBackPowerStatus((byte) 0x02);
                        }
                        break;
                    case 5:
                        if (vehicleCallBack != null) {
                            vehicleCallBack.callBackPowerStatus((byte) 0x03);
                        }
                        break;
                    default: break;
                }
            }
        }
    }
}
