/*
 * Ties the ChannelAnnotation value to a DefaultAutoLiteImpl subclass whose only override logs a
 * debug line and returns the instance itself.
 */
package com.autonavi.amapauto.business.factory.autolite.lianyingda;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010094002")
public class AutoLiteLianYingDaK6Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteLianYingDaK6Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteLianYingDaK6Impl");
        // The instance is its own callback, so everything besides this method keeps
        // DefaultAutoLiteImpl's inherited behaviour.
        return this;
    }
}
