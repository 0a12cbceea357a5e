/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.xiaojing.hulianyidong;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010017020")
public class AutoLiteXJHuLianYiDongL18Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteXJHuLianYiDongL18Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteXJHuLianYiDongL18Impl");
        // No new object is made: callers get this very instance, with all other methods inherited
        // unchanged from DefaultAutoLiteImpl.
        return this;
    }
}
