/*
 * Adapter bound by @ChannelAnnotation to custom id C04010001170. Its createRealChannelImpl only
 * logs and returns itself, so apart from the log line it acts exactly like DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001170")
public class ALiYunOSInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "ALiYunOSInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl ALiYunOSInteractionImpl");
        return this;
    }
}
