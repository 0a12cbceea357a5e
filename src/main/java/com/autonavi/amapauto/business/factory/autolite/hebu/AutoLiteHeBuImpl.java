/*
 * Marks a DefaultAutoLiteImpl subclass with ChannelAnnotation and overrides createRealChannelImpl
 * alone, so that it logs and returns itself.
 */
package com.autonavi.amapauto.business.factory.autolite.hebu;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010127001")
public class AutoLiteHeBuImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteHeBuImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteHeBuImpl");
        // Returning this type-checks because DefaultAutoLiteImpl is itself a CarServiceCallback,
        // so nothing new is built.
        return this;
    }
}
