/*
 * Adapter for custom id C04010001362. createRealChannelImpl only logs before returning this same
 * instance, so otherwise it behaves exactly like DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001362")
public class LuChangT820pInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "LuChangT820pInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl LuChangT820pInteractionImpl");
        return this;
    }
}
