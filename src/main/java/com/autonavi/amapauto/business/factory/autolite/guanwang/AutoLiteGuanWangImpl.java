/*
 * Marks a DefaultAutoLiteImpl subclass with ChannelAnnotation and overrides createRealChannelImpl
 * alone, so that it logs and returns the instance.
 */
package com.autonavi.amapauto.business.factory.autolite.guanwang;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010001001")
public class AutoLiteGuanWangImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteGuanWangImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteGuanWangImpl");
        // Returning this type-checks because DefaultAutoLiteImpl is itself a CarServiceCallback,
        // so no separate object is built.
        return this;
    }
}
