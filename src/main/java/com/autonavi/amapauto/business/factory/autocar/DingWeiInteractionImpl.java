/*
 * Adapter for custom id C04010001043. createRealChannelImpl only adds a log line before returning
 * this instance, so its behavior equals DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001043")
public class DingWeiInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "DingWeiInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl DingWeiInteractionImpl");
        return this;
    }
}
