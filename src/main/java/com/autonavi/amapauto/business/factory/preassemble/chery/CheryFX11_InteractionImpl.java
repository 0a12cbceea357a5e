/*
 * Customizes the Chery T-box base adapter for the FX11 model. The factory also uses it when no
 * other model matches, and the GS11 adapter extends it. It turns on immersive mode and automatic
 * day/night switching, answers a few key-based queries itself, and passes every other key to the
 * superclass.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;

public class CheryFX11_InteractionImpl extends CheryBNTboxBaseAdapterImpl implements CarServiceCallback {
    private static final String TAG = "CheryFX11_InteractionImpl";
    static final String CAR_TYPE = "FX11";

    CheryFX11_InteractionImpl(Context context) {
        super(context);
    }

    @Override
    protected boolean isNeedImmersiveMode() {
        return true;
    }

    @Override
    protected boolean isDayNightModeFollowAuto() {
        return true;
    }

    /**
     * Key 10001 starts the settings activity with a wifi extra. FLAG_ACTIVITY_NEW_TASK is needed
     * because mContext is the application context, not an Activity. If the start throws, the error
     * is logged and control falls through to case 10002, so the method still returns true.
     */
    @Override
    public boolean getBooleanValue(int key) {
        switch(key) {
            case 10001:
                try{
                    Intent i = new Intent("android.intent.action.autoai.settings");
                    i.putExtra("gosettings", "wifi");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(i);
                    return true;
                } catch (Exception e) {
                    Logger.d("CheryFX11_InteractionImpl", "SHOW_NETWORK_SETTING Exception ", e);
                }
            case 10002:
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public int getIntValue(int key) {
        switch(key) {
            case 30002:
                return 70;
            default:
                return super.getIntValue(key);
        }
    }

    @Override
    public String getStringValue(int key) {
        switch(key) {
            // Key 40003 returns the UUID from the inherited getUUID. Key 15111 returns a fixed
            // string that differs from model to model; GS11 overrides it.
            case 40003:
                return this.getUUID();
            case 15111:
                return "C04010241014";
            default:
                return super.getStringValue(key);
        }
    }
}
