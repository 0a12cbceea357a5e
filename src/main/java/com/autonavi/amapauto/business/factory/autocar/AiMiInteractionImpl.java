/*
 * Adapter bound to two custom ids, C04010139003 and C04010139002, which therefore share one
 * behavior. createRealChannelImpl logs and returns this instance, as DefaultAutoCarImpl does.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation({"C04010139003", "C04010139002"})
public class AiMiInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "AiMiInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AiMiInteractionImpl");
        return this;
    }
}
