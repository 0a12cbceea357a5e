/*
 * Adapts the shared base behaviour for the vehicle type in CAR_TYPE. Network-settings requests
 * first try a vendor-specific Wi-Fi settings action and fall back to the standard Wi-Fi settings
 * screen. String queries return a fixed custom id or the device serial as the uuid, and all other
 * keys go to the base class.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;
import unnamed.ExceptionReporter;

/**
 * T19EVFL-H 车机
 */
public class CherryT19EVFLHigh_InteractionImpl extends CheryBaseInteractionImpl implements CarServiceCallback {

    private static final String TAG = "CherryT19EVFLHigh_InteractionImpl";

    // 车型
    static final String CAR_TYPE = "HJ-3QR27";

    CherryT19EVFLHigh_InteractionImpl(Context context) {
        super(context);
        Logger.d(TAG, "HongJing T19EVFL-H impl");
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 10001:
                // The custom action needs an activity that handles it; if starting it throws, the
                // exception is reported and the platform Wi-Fi settings screen is opened instead.
                // True is returned either way.
                try {
                    Logger.d(TAG, "T19EVFL-H SHOW_NETWORK_SETTING");
                    Intent intent = new Intent();
                    intent.setAction("com.simba.intent.action.SETTINGS_WIFI");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    Logger.d(TAG, "T19EVFL-H SHOW_NETWORK_SETTING error");
                    return true;
                }
            default:
                return super.getBooleanValue(type);
        }
    }


    /**
     * Build.getSerial exists only from API 26, so the whole method carries that requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 15111:
                Logger.d(TAG, "C04010241024");
                return "C04010241024";
            case 40003:// 40003
                // The serial number serves as the uuid for type 40003 and is returned as is,
                // without the upper-casing that the base class's getUUID applies.
                String value = Build.getSerial();
                Logger.d(TAG, "T19EVFL-H uuid ={?}", value);
                return value;
            default:
                return super.getStringValue(type);
        }
    }
}
