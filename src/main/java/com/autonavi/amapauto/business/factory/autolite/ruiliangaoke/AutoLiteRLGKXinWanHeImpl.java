/*
 * Subclasses DefaultAutoLiteImpl under a ChannelAnnotation value; createRealChannelImpl, the sole
 * override, writes a debug log line and returns this.
 */
package com.autonavi.amapauto.business.factory.autolite.ruiliangaoke;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010011009")
public class AutoLiteRLGKXinWanHeImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteRLGKXinWanHeImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteRLGKXinWanHeImpl");
        // No new object is made: callers get this very instance, with all other methods inherited
        // unchanged.
        return this;
    }
}
