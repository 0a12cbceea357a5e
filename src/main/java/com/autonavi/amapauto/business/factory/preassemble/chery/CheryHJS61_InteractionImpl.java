/*
 * Adapts the base Chery interaction for devices whose Build.DEVICE matches k23x3-ba440. It opens
 * the system Wi-Fi settings for key 10001 and derives the key 40003 UUID from the telephony device
 * ID. It returns a fixed string for key 15111 and hands every other key to the superclass.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;
import unnamed.ExceptionReporter;

public class CheryHJS61_InteractionImpl extends CheryBaseInteractionImpl implements CarServiceCallback {
    private static final String TAG = "CheryHJS61_InteractionImpl";
    static final String CAR_TYPE = "k23x3-ba440";

    CheryHJS61_InteractionImpl(Context context) {
        super(context);
        Logger.d(TAG, "HongJing s61 impl");
    }

    @Override
    public boolean getBooleanValue(int key) {

        switch(key) {
            case 10001:
                // Opens the Wi-Fi settings screen. On failure it reports the error and retries the
                // same intent once. If the retry also throws, that error is reported as well.
                // Otherwise control falls through to case 10002 and returns true.
                try{
                    Logger.d(TAG, "HongJing s61 SHOW_NETWORK_SETTING");
                    Intent i = new Intent("android.settings.WIFI_SETTINGS");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(i);
                    return true;
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    try {
                        Intent i = new Intent("android.settings.WIFI_SETTINGS");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.mContext.startActivity(i);
                    } catch (Exception e2) {
                        ExceptionReporter.report(e2);
                    }
                }
            case 10002:
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public String getStringValue(int key) {
        switch(key) {
            case 40003:
                // Key 40003 builds the UUID from TelephonyManager.getDeviceId(), which needs the
                // phone-state permission. A null ID becomes an empty string; otherwise the ID is
                // upper-cased, so "abc1" becomes "ABC1".
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = tm.getDeviceId();
                String ret = deviceId == null ? "" : deviceId.toUpperCase();
                Logger.d(TAG, "getUUID ret={?}", ret);
                return ret;
            case 15111:
                return "C04010241017";
            default:
                return super.getStringValue(key);
        }
    }
}
