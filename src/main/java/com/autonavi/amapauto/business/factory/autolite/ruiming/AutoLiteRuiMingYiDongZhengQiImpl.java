/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.ruiming;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010163001")
public class AutoLiteRuiMingYiDongZhengQiImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteRuiMingYiDongZhengQiImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteRuiMingYiDongZhengQiImpl");
        // No new object is made: callers get this very instance, with all other methods inherited
        // unchanged from DefaultAutoLiteImpl.
        return this;
    }
}
