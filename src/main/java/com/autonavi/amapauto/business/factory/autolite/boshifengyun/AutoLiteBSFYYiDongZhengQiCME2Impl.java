/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.boshifengyun;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010111003")
public class AutoLiteBSFYYiDongZhengQiCME2Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteBSFYYiDongZhengQiCME2Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteBSFYYiDongZhengQiCME2Impl");
        // No new object is made: callers get this instance, with all other methods inherited
        // unchanged.
        return this;
    }
}
