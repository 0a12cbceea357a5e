/*
 * Variant for the vehicle type in CAR_TYPE that replaces the parent's mount angle with a fixed one
 * and its string 15111 with a different fixed id. Every other key is passed to the parent class
 * unchanged.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;

import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;

/**
 * M01EV 车机
 */

public class CheryFX11M01EV_InteractionImpl extends CheryFX11_InteractionImpl implements CarServiceCallback {
    private static final String TAG = "CheryFX11M01EV_InteractionImpl ChannelAdaptor";

    static final String CAR_TYPE = "m01ev";

    CheryFX11M01EV_InteractionImpl(Context context) {
        super(context);
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        // A new object is built on each call, with yaw 50, pitch 0 and roll 91.3 degrees, marked
        // valid without consulting any sensor data.
        LocMountAngle angleInfo = new LocMountAngle();
        angleInfo.isValid = true;
        angleInfo.yaw = 50;
        angleInfo.pitch = 0;
        angleInfo.roll = 91.3;
        Logger.d(TAG, "location isVaild=true, yaw={?}, pitch={?}, roll={?}", angleInfo.yaw, angleInfo.pitch, angleInfo.roll);

        return angleInfo;
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 15111:
                return "C04010241027";
            default:
                return super.getStringValue(type);
        }
    }
}
