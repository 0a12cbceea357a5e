/*
 * Marks a DefaultAutoLiteImpl subclass with ChannelAnnotation and overrides createRealChannelImpl
 * alone, so that it logs and returns the instance itself.
 */
package com.autonavi.amapauto.business.factory.autolite.pufangda;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010061001")
public class AutoLitePuFangDaImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLitePuFangDaImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLitePuFangDaImpl");
        // Returning this type-checks because DefaultAutoLiteImpl is itself a CarServiceCallback,
        // so nothing separate is built.
        return this;
    }
}
