/*
 * Adapts the base Chery interaction for devices whose Build.DEVICE equals T1E; the factory
 * compares this one case-sensitively. It opens wireless settings for key 10001, with a Wi-Fi
 * settings fallback. It takes the UUID from the inherited getUUID, returns a fixed string for key
 * 15111 and reports a maximum volume of 10.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;
import unnamed.ExceptionReporter;

public class CheryT1E_InteractionImpl extends CheryBaseInteractionImpl implements CarServiceCallback {
    private static final String TAG = "CheryT1E_InteractionImpl";
    static final String CAR_TYPE = "T1E";

    CheryT1E_InteractionImpl(Context context) {
        super(context);
        Logger.d(TAG, "T1E impl");
    }

    @Override
    public boolean getBooleanValue(int key) {

        switch(key) {
            case 10001:
                try{
                    Intent i = new Intent("android.settings.WIRELESS_SETTINGS");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(i);
                    return true;
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(intent);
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
                return this.getUUID();
            case 15111:
                return "C04010241016";
            default:
                return super.getStringValue(key);
        }
    }

    @Override
    public int getSystemMaxVolume() {
        return 10;
    }
}
