/*
 * Adapter for channel C04010229016. It reports the same ID from getExtenalCustomId, uses a single
 * USB update path, /mnt/udisk, and reads driving speed directly from VehicleSpeed.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;
import com.beltenor.ca.rpc.VehicleSpeed;

import java.util.ArrayList;
import java.util.List;

@ChannelAnnotation(value = "C04010229016")
public class P201InteractionImpl extends IncallBaseAdapterImpl {
    private static final String TAG = "P201InteractionImpl";

    @Override
    public String getExtenalCustomId() {
        return "C04010229016";
    }

    @Override
    public List<String> getUsbUpdataPath() {
        // A new single-element list is built on each call, so callers get their own instance.
        final List<String> pathList = new ArrayList<>(1);
        pathList.add("/mnt/udisk");
        return pathList;
    }

    @Override
    public float getVehicleDrivingSpeed() {
        Logger.d(TAG, "AlnevexAdapter getVehicleDrivingSpeed from P201");
        // No exception handling here, so any failure from VehicleSpeed reaches the caller.
        VehicleSpeed vehicleSpeed = new VehicleSpeed();
        float speed = vehicleSpeed.getVehicleSpeed();
        Logger.d(TAG, "AlnevexAdapter getVehicleDrivingSpeed from P201 speed = {?}", speed);
        return speed;
    }

    @Override
    public String getWifiSettingPackage() {
        return "com.beltenor.apps.setting";
    }
}
