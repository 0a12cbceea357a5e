/*
 * Device adapter for two channel IDs that changes a few answers of IncallBaseAdapterImpl and
 * passes the rest through to it. It fixes the external custom ID and the Wi-Fi settings package,
 * offers a single USB update mount point, picks one of its two channel IDs for string key 15111
 * from mCarConfigType, and takes the driving speed from FuelQuantityReader. Start-up and boolean
 * queries defer to the base class, with only a log line added at start-up.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou;

import android.content.Context;
import android.location.LocationManager;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionReporter;
import unnamed.FuelQuantityReader;

@ChannelAnnotation({"C04010229017", "C04010229010"})
public class S401_18InteractionImpl extends IncallBaseAdapterImpl {
    // Values for mCarConfigType; only LOW_LEVEL_TYPE (0) is compared against, so any other value
    // selects the second channel ID in getStringValue.
    private static final int LOW_LEVEL_TYPE = 0;
    private static final int HIGH_LEVEL_TYPE = 1;
    private static final String TAG = "S401_18InteractionImpl";
    // Starts at 0, the LOW_LEVEL_TYPE value.
    private int mCarConfigType = 0;

    private boolean mHasRegister;
    private Object mUbxInfoListener;

    private void registDrListener() {
        if (!mHasRegister) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // requestUbxInfoUpdates is looked up by reflection
            Method method = null;
            for (Method m : locationManager.getClass().getDeclaredMethods()) {
                if (m.getName().equals("requestUbxInfoUpdates")) {
                    method = m;
                    break;
                }
            }
            if (method != null) {
                try {
                    method.invoke(locationManager, mUbxInfoListener);
                    Logger.d("S401_18InteractionImpl", "！！！！！！requestUbxInfoUpdates registered！！！！！！！");
                    mHasRegister = true;
                } catch (IllegalAccessException e) {
                    ExceptionReporter.report(e);
                } catch (InvocationTargetException e) {
                    ExceptionReporter.report(e);
                }
            } else {
                Logger.d("S401_18InteractionImpl", "！！！！！！requestUbxInfoUpdates 无法通过发射方式获取！！！！！！！");
            }
        } else{
            Logger.d("S401_18InteractionImpl", "！！！！！！requestUbxInfoUpdates HasRegister！！！！！！！");
        }
    }

    @Override
    public void doStartUp() {
        // The base start-up runs first; this override adds only a log line after it.
        super.doStartUp();
        Logger.d("S401_18InteractionImpl", " startup");
    }

    @Override
    public boolean getBooleanValue(int type) {
        return super.getBooleanValue(type);
    }

    @Override
    public String getExtenalCustomId() {
        return "C04010229010";
    }

    @Override
    public String getStringValue(int key) {
        // Only key 15111 is answered here: with mCarConfigType at 0 it returns C04010229010, with
        // 1 or any other non-zero value C04010229017, and every other key goes to the base
        // adapter.
        if (key == 15111) {
            if (mCarConfigType == LOW_LEVEL_TYPE) {
                return "C04010229010";
            } else {
                return "C04010229017";
            }
        }
        return super.getStringValue(key);
    }

    @Override
    public List<String> getUsbUpdataPath() {
        // A new list is built on every call and holds the single mount point, so a caller can
        // change it without affecting later calls.
        List<String> paths = new ArrayList<String>();
        paths.add("/mnt/udisk");
        return paths;
    }

    @Override
    public float getVehicleDrivingSpeed() {
        Logger.d("S401_18InteractionImpl","AlnevexAdapter getVehicleDrivingSpeed from S401-18");
        // A fresh FuelQuantityReader is made on each call, and its getFuelQuantity result is
        // returned unchanged as the speed, logged after the read.
        FuelQuantityReader reader = new FuelQuantityReader();
        float speed = reader.getFuelQuantity();
        Logger.d("S401_18InteractionImpl","AlnevexAdapter getVehicleDrivingSpeed from S401-18 speed = {?}",speed);
        return speed;
    }

    @Override
    public String getWifiSettingPackage() {
        return "com.beltenor.apps.setting";
    }
}
