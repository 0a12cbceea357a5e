/*
 * Adapter registered for custom id C04010001104. createRealChannelImpl logs and returns itself, so
 * apart from its log tag it is DefaultAutoCarImpl unchanged.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001104")
public class SanyihezhongInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "SanyihezhongInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl SanyihezhongInteractionImpl");
        return this;
    }
}
