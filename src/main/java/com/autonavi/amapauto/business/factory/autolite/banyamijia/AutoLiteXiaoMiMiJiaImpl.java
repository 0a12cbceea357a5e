/*
 * Marks a DefaultAutoLiteImpl subclass with ChannelAnnotation and overrides createRealChannelImpl
 * alone, so that it logs and returns the instance itself.
 */
package com.autonavi.amapauto.business.factory.autolite.banyamijia;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010048001")
public class AutoLiteXiaoMiMiJiaImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteXiaoMiMiJiaImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteXiaoMiMiJiaImpl");
        // Returning this type-checks because DefaultAutoLiteImpl is itself a CarServiceCallback,
        // so no separate object is built.
        return this;
    }
}
