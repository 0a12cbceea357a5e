/*
 * Adapter for custom id C04010001111. It is a separate class from the C04010001017 adapter but has
 * the same code: createRealChannelImpl logs and returns this.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001111")
public class NuoWeiDaPortInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "NuoWeiDaPortInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl NuoWeiDaPortInteractionImpl");
        return this;
    }
}
