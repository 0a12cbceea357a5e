/*
 * Adapter annotated with custom id C04010001021. After logging, createRealChannelImpl answers as
 * itself, and every other hook is inherited unchanged from DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001021")
public class FangyitongInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "FangyitongInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl FangyitongInteractionImpl");
        return this;
    }
}
