/*
 * Ties the ChannelAnnotation value to a DefaultAutoLiteImpl subclass whose only override logs a
 * debug line and returns the instance itself.
 */
package com.autonavi.amapauto.business.factory.autolite.xiaojing;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010017012")
public class AutoLiteXJX98Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteXJX98Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteXJX98Impl");
        // The instance is its own callback, so everything besides this method keeps
        // DefaultAutoLiteImpl's behaviour.
        return this;
    }
}
