/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.weishite;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010016001")
public class AutoLiteWeiShiTeImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteWeiShiTeImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteWeiShiTeImpl");
        // No new object is made: callers get this instance, with all other methods inherited
        // unchanged.
        return this;
    }
}
