/*
 * Adapter for custom id C04010001005. Its only override, createRealChannelImpl, logs under its own
 * tag and returns this, so it behaves like DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001005")
public class FlyAudioInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "FlyAudioInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl FlyAudioInteractionImpl");
        return this;
    }
}
