/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.lianyingda;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010094001")
public class AutoLiteLianYingDaImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteLianYingDaImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteLianYingDaImpl");
        // No new object is made: callers get this instance, with all other methods inherited
        // unchanged.
        return this;
    }
}
