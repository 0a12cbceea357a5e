/*
 * Adapter registered for custom id C04010001220. createRealChannelImpl logs and hands back this
 * same object, so all hooks fall through to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001220")
public class GuanShengInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "GuanShengInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl GuanShengInteractionImpl");
        return this;
    }
}
