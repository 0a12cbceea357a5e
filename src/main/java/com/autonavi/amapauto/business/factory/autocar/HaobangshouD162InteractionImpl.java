/*
 * Adapter bound to custom id C04010001343. It is a separate class from the C04010001013 adapter,
 * although both only log and return themselves from createRealChannelImpl, as DefaultAutoCarImpl
 * does.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001343")
public class HaobangshouD162InteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "HaobangshouD162InteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl HaobangshouD162InteractionImpl");
        return this;
    }
}
