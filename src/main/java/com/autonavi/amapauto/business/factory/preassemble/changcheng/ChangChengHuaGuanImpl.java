/*
 * Registers an adapter under one channel code that inherits each callback from
 * BasePreassembleDelegateImpl and overrides only the factory step.
 */
package com.autonavi.amapauto.business.factory.preassemble.changcheng;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010399001")
public class ChangChengHuaGuanImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "ChangChengHuaGuanImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl ChangChengHuaGuanImpl");
        // Returns itself, which works because the base class is a CarServiceCallback.
        return this;
    }
}
