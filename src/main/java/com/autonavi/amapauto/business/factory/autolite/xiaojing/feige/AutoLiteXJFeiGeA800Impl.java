/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.xiaojing.feige;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010017018")
public class AutoLiteXJFeiGeA800Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteXJFeiGeA800Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteXJFeiGeA800Impl");
        // No new object is made: callers get this very instance, with all other methods inherited
        // unchanged.
        return this;
    }
}
