/*
 * Adapter annotated with custom id C04010001108. createRealChannelImpl logs its own name and
 * returns itself, so every engine hook keeps the DefaultAutoCarImpl behavior.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001108")
public class CheliantianxiaInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "CheliantianxiaInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl CheliantianxiaInteractionImpl");
        return this;
    }
}
