/*
 * Specializes the FX11 adapter for the GS11 model. It keeps all FX11 behaviour and replaces only
 * the mounting-angle report and the key 15111 string, passing other string keys up to FX11.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;

public class CheryGS11_InteractionImpl extends CheryFX11_InteractionImpl implements CarServiceCallback {
    private static final String TAG = "CheryGS11_InteractionImpl ChannelAdaptor";
    static final String CAR_TYPE = "GS11";

    CheryGS11_InteractionImpl(Context context) {
        super(context);
    }

    /**
     * Reports a fixed mount angle that is always marked valid: a pitch of 52.65 with zero yaw and
     * roll, built fresh on every call.
     */
    @Override
    public LocMountAngle getMountAngleInfo() {
        LocMountAngle loc = new LocMountAngle();
        loc.isValid = true;
        loc.yaw = 0;
        loc.pitch = 52.65;
        loc.roll = 0;
        Logger.d(TAG, "location isVaild=true, yaw={?}, pitch={?}, roll={?}", loc.yaw, loc.pitch, loc.roll);
        return loc;
    }

    @Override
    public String getStringValue(int key) {
        switch(key) {
            case 15111:
                return "C04010241030";
            default:
                return super.getStringValue(key);
        }
    }
}
