/*
 * Adapter for custom id C04010032001. createRealChannelImpl logs its class name and returns this
 * instance, so every engine hook is inherited from DefaultAutoCarImpl without change.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010032001")
public class HengChengxiaopingInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "HengChengxiaopingInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl HengChengxiaopingInteractionImpl");
        return this;
    }
}
