/*
 * Registers a lite adapter under one channel code, and all of its behaviour is inherited from
 * DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.factory.autolite.zhangrui360;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010029001")
public class AutoLite360Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLite360Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLite360Impl");
        // The adapter acts as its own callback, which compiles because DefaultAutoLiteImpl is
        // itself a CarServiceCallback.
        return this;
    }
}
