/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.hebu;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010127002")
public class AutoLiteHBTianZhiYanT9Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteHBTianZhiYanT9Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteHBTianZhiYanT9Impl");
        // No new object is made: callers get this very instance, with all other methods inherited
        // unchanged.
        return this;
    }
}
