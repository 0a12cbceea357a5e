/*
 * Registers an adapter for one channel code that keeps every callback of
 * BasePreassembleDelegateImpl and only logs when it is asked for its implementation.
 */
package com.autonavi.amapauto.business.factory.preassemble;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010339002")
public class IC321InteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "IC321InteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl IC321InteractionImpl");
        // Handing back this means the base delegate's methods answer for the channel.
        return this;
    }
}
