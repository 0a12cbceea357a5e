/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.duduzhineng;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010025001")
public class AutoLiteDuDuZhiNengImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteDuDuZhiNengImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteDuDuZhiNengImpl");
        // No new object is made: callers get this very instance, with all other methods inherited
        // unchanged.
        return this;
    }
}
