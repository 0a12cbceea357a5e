/*
 * Registers a preassembled-car adapter under one channel code, which adds only a logging factory
 * step and inherits all callback behaviour from BasePreassembleDelegateImpl.
 */
package com.autonavi.amapauto.business.factory.preassemble.JiangLing;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010254005")
public class JiangLing_HY_E315_InteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "JiangLing_HY_E315_InteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl JiangLing_HY_E315_InteractionImpl");
        // Returning this keeps a single object as both adapter and callback.
        return this;
    }
}
