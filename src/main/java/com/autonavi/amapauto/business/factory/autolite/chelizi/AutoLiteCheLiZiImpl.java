/*
 * Ties the ChannelAnnotation value to a DefaultAutoLiteImpl subclass whose only override logs a
 * debug line and returns the instance itself.
 */
package com.autonavi.amapauto.business.factory.autolite.chelizi;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010141003")
public class AutoLiteCheLiZiImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteCheLiZiImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteCheLiZiImpl");
        // The instance is its own callback, so everything besides this method keeps
        // DefaultAutoLiteImpl's behaviour.
        return this;
    }
}
