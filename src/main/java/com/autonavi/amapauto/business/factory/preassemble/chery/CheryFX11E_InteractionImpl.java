/*
 * Adapts the Tbox-based parent for the vehicle type in CAR_TYPE. It adds its own network-settings
 * action, fixed answers for boolean 10002, int 30002 and string 15111, and the base getUUID for
 * 40003. Both base hooks are on, so activities enter the base immersive mode and the
 * light-status-bar flag follows the requested mode. Other keys pass to the parent, including its
 * Tbox network queries.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;

public class CheryFX11E_InteractionImpl extends CheryBNTboxBaseAdapterImpl implements CarServiceCallback {
    private static final String TAG = "CheryFX11_InteractionImpl";

    // 车型
    static final String CAR_TYPE = "FX11E";

    CheryFX11E_InteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean ret = false;
        switch (type) {
            case 10001:
                // Starts a vendor settings action with an extra that selects its Wi-Fi page. There
                // is no fallback screen, and true is returned whether the start succeeds or
                // throws.
                try {
                    Intent intent = new Intent("android.intent.action.autoai.settings");
                    intent.putExtra("gosettings", "wifi");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    ret = true;
                } catch (Exception e) {
                    Logger.d(TAG, "SHOW_NETWORK_SETTING Exception ", e);
                    ret = true;
                }
                break;
            case 10002:
                ret = true;
                break;
            default:
                ret = super.getBooleanValue(type);
                break;
        }

        return ret;
    }

    @Override
    public int getIntValue(int type) {
        int ret = 0;
        switch (type) {
            // Type 30002 always answers 70; other int types, including 30010 and 30011, go to the
            // parent.
            case 30002:
                ret = 70;
                break;

            default:
                ret = super.getIntValue(type);
                break;
        }

        return ret;
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 40003:
                // Returns the upper-cased system setting value, or an empty string when it is
                // unset.
                return getUUID();

            case 15111:
                return "C04010241015";
            default:
                return super.getStringValue(type);
        }
    }

    @Override
    protected boolean isNeedImmersiveMode() {
        return true;
    }

    @Override
    protected boolean isDayNightModeFollowAuto() {
        return true;
    }
}
