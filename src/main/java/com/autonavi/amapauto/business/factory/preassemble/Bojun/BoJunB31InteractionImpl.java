/*
 * Registers a preassembled-car adapter under one channel code, and every callback it offers is
 * inherited from BasePreassembleDelegateImpl.
 */
package com.autonavi.amapauto.business.factory.preassemble.Bojun;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010291002")
public class BoJunB31InteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "BoJunB31InteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl BoJunB31InteractionImpl");
        // No separate implementation is built; the adapter is its own CarServiceCallback.
        return this;
    }
}
