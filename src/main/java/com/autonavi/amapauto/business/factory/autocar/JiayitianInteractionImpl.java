/*
 * Adapter registered under custom id C04010001038. createRealChannelImpl writes one log line and
 * returns this, leaving behavior otherwise equal to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001038")
public class JiayitianInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "JiayitianInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl JiayitianInteractionImpl");
        return this;
    }
}
