/*
 * Adapter bound to custom id C04010001126. createRealChannelImpl logs under this class's tag and
 * returns this, with every other hook inherited unchanged from DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001126")
public class LuChangLeiNuoInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "LuChangLeiNuoInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl LuChangLeiNuoInteractionImpl");
        return this;
    }
}
