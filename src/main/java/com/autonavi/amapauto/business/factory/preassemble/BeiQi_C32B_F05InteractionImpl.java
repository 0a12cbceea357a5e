/*
 * Ties one channel code to a preassembled-car adapter that overrides nothing but the factory step,
 * so it behaves exactly like BasePreassembleDelegateImpl.
 */
package com.autonavi.amapauto.business.factory.preassemble;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010226020")
public class BeiQi_C32B_F05InteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "BeiQi_C32B_F05InteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl BeiQi_C32B_F05InteractionImpl");
        // Returns itself, so the base delegate's callback methods serve the channel.
        return this;
    }
}
