/*
 * Variant for the vehicle type in CAR_TYPE that differs from its parent only in a fixed mount
 * angle and a different fixed string for type 15111; all other keys go to the parent.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;

public class CheryFX11M01_InteractionImpl extends CheryFX11_InteractionImpl implements CarServiceCallback {
    private static final String TAG = "CheryFX11M01_InteractionImpl ChannelAdaptor";

    static final String CAR_TYPE = "m01";

    CheryFX11M01_InteractionImpl(Context context) {
        super(context);
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        // Matches the M01EV variant's angle: yaw 50, pitch 0 and roll 91.3 degrees, marked valid
        // and rebuilt on each call.
        LocMountAngle angleInfo = new LocMountAngle();
        angleInfo.isValid = true;
        angleInfo.yaw = 50;
        angleInfo.pitch = 0;
        angleInfo.roll = 91.3d;
        Logger.d(TAG, "location isVaild=true, yaw={?}, pitch={?}, roll={?}", angleInfo.yaw, angleInfo.pitch, angleInfo.roll);

        return angleInfo;
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 15111:
                return "C04010241028";
            default:
                return super.getStringValue(type);
        }
    }
}
