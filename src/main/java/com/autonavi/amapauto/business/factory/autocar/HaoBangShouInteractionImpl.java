/*
 * Adapter bound to custom id C04010001013. Its single override logs and returns this, so apart
 * from the log line it is identical to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001013")
public class HaoBangShouInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "HaoBangShouInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl HaoBangShouInteractionImpl");
        return this;
    }
}
