/*
 * Ties one channel code to a preassembled-car adapter, and all of its callbacks come unchanged
 * from BasePreassembleDelegateImpl.
 */
package com.autonavi.amapauto.business.factory.preassemble.Skoda;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010328002")
public class SkodaPQInteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "SkodaPQInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl SkodaPQInteractionImpl");
        // No separate implementation is created, so the base delegate answers every callback.
        return this;
    }
}
