/*
 * Ties the ChannelAnnotation value to a DefaultAutoLiteImpl subclass whose only override logs a
 * debug line and returns the instance itself.
 */
package com.autonavi.amapauto.business.factory.autolite.tuotu;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010157001")
public class AutoLiteTuoTuV8Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteTuoTuV8Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteTuoTuV8Impl");
        // The instance is its own callback, so everything besides this method keeps
        // DefaultAutoLiteImpl's behaviour.
        return this;
    }
}
