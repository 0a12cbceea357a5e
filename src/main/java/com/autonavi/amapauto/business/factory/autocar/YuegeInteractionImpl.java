/*
 * Adapter for custom id C04010001132. createRealChannelImpl logs and returns this, so its behavior
 * equals DefaultAutoCarImpl in every hook.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001132")
public class YuegeInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "YuegeInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl YuegeInteractionImpl");
        return this;
    }
}
