/*
 * Maps one channel code to an adapter with no behaviour of its own beyond the factory step, so
 * every car-service call lands in BasePreassembleDelegateImpl.
 */
package com.autonavi.amapauto.business.factory.preassemble;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010254006")
public class JiangLing_N356_InteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "JiangLing_N356_InteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl JiangLing_N356_InteractionImpl");
        // The same instance acts as the channel's CarServiceCallback.
        return this;
    }
}
