/*
 * Adapter annotated with custom id C04010001017. Its createRealChannelImpl logs and returns this,
 * so every hook keeps the behavior of DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001017")
public class NuoWeiDaInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "NuoWeiDaInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl NuoWeiDaInteractionImpl");
        return this;
    }
}
