/*
 * Adapts the base Chery interaction for the T19EVFL vehicle type, which the factory picks from the
 * key_vehicle_type system setting. It asks for Wi-Fi settings by broadcast rather than by starting
 * an activity. It reports Build.SERIAL as the UUID and a maximum system volume of 10.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;

public class CheryHJT19EVFL_InteractionImpl extends CheryBaseInteractionImpl implements CarServiceCallback {
    private static final String ACTION_OPEN_WIFI_SETTINGS = "com.carocean.action.open_wifi_settings";
    private static final String TAG = "CheryHJT19EVFL_InteractionImpl";
    static final String CAR_TYPE = "T19EVFL";

    CheryHJT19EVFL_InteractionImpl(Context context) {
        super(context);
        Logger.d(TAG, "HongJing T19_EVFL impl");
    }

    @Override
    public String getStringValue(int key) {
        switch(key) {
            case 15111:
                Logger.d(TAG, "C04010241019");
                return "C04010241019";
            case 40003:
                Logger.d(TAG, "UUID = {?}", Build.SERIAL);
                return Build.SERIAL;
            default:
                return super.getStringValue(key);
        }
    }

    @Override
    public boolean getBooleanValue(int key) {

        switch(key) {
            // The broadcast goes through the inherited sendBroadcast with an action but no target
            // component. Key 10001 therefore returns true whether or not any receiver handles it.
            case 10001:
                Logger.d(TAG, "T19_EVFL show network setting");
                Intent intent = new Intent();
                intent.setAction(ACTION_OPEN_WIFI_SETTINGS);
                sendBroadcast(intent);
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public int getSystemMaxVolume() {
        return 10;
    }
}
