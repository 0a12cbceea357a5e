/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.renwoyou;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010063002")
public class AutoLiteRenWoYouImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteRenWoYouImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteRenWoYouImpl");
        // No new object is made: callers get this instance, with all other methods inherited
        // unchanged.
        return this;
    }
}
