/*
 * Adapter for custom id C04010001344 that differs from DefaultAutoCarImpl only in its log tag.
 * createRealChannelImpl logs, then returns this instance as the answering channel.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001344")
public class AngJiuInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "AngJiuInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AngJiuInteractionImpl");
        return this;
    }
}
