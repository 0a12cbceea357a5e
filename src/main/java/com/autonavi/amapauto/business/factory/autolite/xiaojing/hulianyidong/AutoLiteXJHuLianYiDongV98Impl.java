/*
 * Ties a DefaultAutoLiteImpl subclass to ChannelAnnotation values; its only override logs a debug
 * line and returns the instance itself.
 */
package com.autonavi.amapauto.business.factory.autolite.xiaojing.hulianyidong;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

/**
 * The annotation lists three values rather than one, so this single class stands for each of them.
 */
@ChannelAnnotation({"C08010017007", "C08010017008", "C08010017009"})
public class AutoLiteXJHuLianYiDongV98Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteXJHuLianYiDongV98Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteXJHuLianYiDongV98Impl");
        // The instance is its own callback, so everything besides this method keeps
        // DefaultAutoLiteImpl's behaviour.
        return this;
    }
}
