/*
 * Adapter registered for three channel IDs. The constructor reads the car type from
 * IncallOfflineConfig, and getExtenalCustomId maps that result to one of the IDs. Boolean and int
 * keys are answered from TboxNetworkManager, and doStartUp registers TBox state after the
 * superclass startup. Speed comes directly from VehicleSpeed. The same navi_app enforcement as in
 * S302PlusInteractionImpl runs on lifecycle state 1.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;
import com.beltenor.ca.config.IncallOfflineConfig;
import com.beltenor.ca.rpc.VehicleSpeed;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoActivityBase;
import unnamed.ExceptionReporter;

@ChannelAnnotation(value = {"C04010229021", "C04010229015","C04010229018"})
public class S311_InteractionImpl extends IncallBaseAdapterImpl {
    private static final String TAG = "S311_InteractionImpl";
    private Object mUbxInfoListener;
    private boolean mHasRegister;

    private static final String MULTI_MAP_KEY = "navi_app";
    private static final int MULTI_MAP_AMAPAUTO = 0;
    // Set once in the constructor and read by getExtenalCustomId; later changes to the configured
    // car type are not picked up by this instance.
    private int mCarConfigType = 0;
    private static final int LOW_LEVEL_TYPE     = 0;
    private static final int HIGH_LEVEL_TYPE    = 1;
    private static final int SUPER_LEVEL_TYPE   = 2;

    public S311_InteractionImpl(){
        // The constructor reads the config, so getExtenalCustomId returns a value fixed when the
        // instance is created.
        mCarConfigType = getCarConfigType();
    }

    // Only the exact string "ALNEVEX_S311_CARTYPE_10" gives HIGH_LEVEL_TYPE. Any other value, null
    // included, gives LOW_LEVEL_TYPE.
    private int getCarConfigType(){
        String carType = IncallOfflineConfig.getCarType("ALNEVEX_S311_CARTYPE_1");
        Logger.d(TAG, "getCarConfigType carType is {?}", carType);
        if ("ALNEVEX_S311_CARTYPE_10".equals(carType)){
            return HIGH_LEVEL_TYPE;
        }
        return LOW_LEVEL_TYPE;
    }

    @Override
    public boolean getBooleanValue(final int typeKey) {
        switch (typeKey) {
            case 10021:
                // Key 10021 is always true for this adapter.
                return true;
            case 10022:
                // Key 10022 reflects the current TBox data-connection state on each call; nothing
                // is cached here.
                return TboxNetworkManager.getInstance().isTboxDataConnect();
            default:
                break;
        }
        return super.getBooleanValue(typeKey);
    }

    @Override
    public String getExtenalCustomId() {
        // For example, car type "ALNEVEX_S311_CARTYPE_10" gives HIGH_LEVEL_TYPE and so
        // "C04010229015"; any other car type gives "C04010229018".
        if (mCarConfigType == LOW_LEVEL_TYPE){
            return "C04010229018";
        }else if (mCarConfigType == HIGH_LEVEL_TYPE){
            return "C04010229015";
        }else {
            return "C04010229021";
        }
    }

    @Override
    public int getIntValue(final int typeKey) {
        switch (typeKey) {
            case 30010:
                // Keys 30010 and 30011 are read live from the TboxNetworkManager singleton:
                // network type and signal strength.
                return TboxNetworkManager.getInstance().getNetworkType();
            case 30011:
                return TboxNetworkManager.getInstance().getTboxSignalStrength();
            default:
                break;
        }
        return super.getIntValue(typeKey);
    }

    @Override
    public List<String> getUsbUpdataPath() {
        // A new list is built per call, holding only /mnt/udisk.
        final List<String> pathList = new ArrayList<>(1);
        pathList.add("/mnt/udisk");
        return pathList;
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        // A non-null angle from the superclass is returned unchanged. Otherwise a valid all-zero
        // angle is built, so this method never returns null.
        LocMountAngle locMountAngle = super.getMountAngleInfo();
        if (locMountAngle == null) {
            locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.yaw = 0;
            locMountAngle.pitch = 0;
            locMountAngle.roll = 0;
        }

        return locMountAngle;
    }

    @Override
    public void doStartUp() {
        // The base startup runs before TBox state registration, so anything it sets up is in place
        // first.
        super.doStartUp();
        Log.e(TAG, "doStartUp");
        setInternalListener();
        registDrListener();
        Logger.d(TAG,"====tbox registerSystemCall");
        // Registration happens on every doStartUp call, through the TboxNetworkManager singleton.
        TboxNetworkManager.getInstance().registTboxState();
    }

    private void setInternalListener(){

    }
    private void registDrListener() {

    }

    @Override
    public float getVehicleDrivingSpeed() {
        Logger.d(TAG, "AlnevexAdapter getVehicleDrivingSpeed from S311");
        VehicleSpeed vehicleSpeed = new VehicleSpeed();
        // There is no try/catch around this read, so a failure in VehicleSpeed propagates to the
        // caller.
        float speed = vehicleSpeed.getVehicleSpeed();
        Logger.d(TAG, "AlnevexAdapter getVehicleDrivingSpeed from S311 speed = {?}", speed);
        return speed;
    }

    @Override
    public String getWifiSettingPackage() {
        return "com.beltenor.apps.setting";
    }

    @Override
    public void onActivityLifecycleChanged(final Activity activity, final int lifecycleState) {
        // 多地图调度
        super.onActivityLifecycleChanged(activity, lifecycleState);
        // Only AutoActivityBase activities in lifecycle state 1 trigger this. The setting is
        // written only when it is not already 0.
        if (activity instanceof AutoActivityBase && 1 == lifecycleState) {
            try {
                int codanaviValue2 = Settings.System.getInt(activity.getContentResolver(), MULTI_MAP_KEY);
                ALLogUtils.dSys2Al(TAG, "Settings.System.getInt, name = {?}, ret = {?}", MULTI_MAP_KEY, codanaviValue2);
                if (codanaviValue2 == MULTI_MAP_AMAPAUTO) {
                    return;
                }

                Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
            } catch (Settings.SettingNotFoundException e) {
                ExceptionReporter.report(e);
                // If navi_app does not exist yet, it is created with value 0 so the setting is
                // defined afterwards.
                Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                ALLogUtils.dAl2Sys(TAG, "exception. Settings.System.putInt, name = {?}, value = {?}", MULTI_MAP_KEY,
                        MULTI_MAP_AMAPAUTO);
                Logger.e(TAG, "onActivityLifecycleChanged().", e);
            }
        }
    }
}
