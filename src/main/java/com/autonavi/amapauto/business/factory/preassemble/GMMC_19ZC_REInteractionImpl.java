/*
 * Maps one channel code to an adapter with only the factory step of its own, so the channel runs
 * on BasePreassembleDelegateImpl's behaviour unchanged.
 */
package com.autonavi.amapauto.business.factory.preassemble;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010250013")
public class GMMC_19ZC_REInteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "GMMC_19ZC_REInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl GMMC_19ZC_REInteractionImpl");
        // The instance doubles as the callback, since its base class is a CarServiceCallback.
        return this;
    }
}
