/*
 * Adapts the base Chery interaction for head units whose ro.build.citos.product property is
 * T1A_AVM or M1DFL2; the factory matches both without regard to case. Key 10001 opens wireless
 * settings, with Wi-Fi settings as a fallback. Key 40003 reads the UUID from a system setting, key
 * 15111 returns a fixed string, and the maximum volume is 10.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;
import unnamed.ExceptionReporter;

public class CheryT1AAVM_InteractionImpl extends CheryBaseInteractionImpl implements CarServiceCallback {
    private static final String TAG = "CheryT1AAVM_InteractionImpl";
    static final String CAR_TYPE = "T1A_AVM";
    static final String CAR_TYPE2 = "M1DFL2";
    /**
     * Name of the Settings.System entry that holds the UUID. If the entry is absent,
     * Settings.System.getString returns null and key 40003 passes that null on.
     */
    private static final String TYPE_UUID = "navi_tuid";

    CheryT1AAVM_InteractionImpl(Context context) {
        super(context);
        Logger.d(TAG, "TianBao T1A_AVM impl");
    }

    @Override
    public boolean getBooleanValue(int key) {

        switch(key) {
            case 10001:
                try{
                    Logger.d(TAG, "T1A AVM SHOW_NETWORK_SETTING");
                    Intent i = new Intent("android.settings.WIRELESS_SETTINGS");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(i);
                    return true;
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    Intent i = new Intent("android.settings.WIFI_SETTINGS");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(i);
                    Logger.d(TAG, "T1A AVM SHOW_NETWORK_SETTING error");
                    return true;
                }
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public String getStringValue(int key) {
        switch(key) {
            case 40003:
                String uuid = Settings.System.getString(this.mContext.getContentResolver(), TYPE_UUID);
                Logger.d(TAG, "uuid ={?}", uuid);
                return uuid;
            case 15111:
                Logger.d(TAG, "C04010241020");
                return "C04010241020";
            default:
                return super.getStringValue(key);
        }
    }

    @Override
    public int getSystemMaxVolume() {
        return 10;
    }
}
