/*
 * Adapter bound to custom id C04010001174. createRealChannelImpl logs its name and returns this
 * instance, so the inherited DefaultAutoCarImpl hooks answer unchanged.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001174")
public class RuiTaiXunTongInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "RuiTaiXunTongInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl RuiTaiXunTongInteractionImpl");
        return this;
    }
}
