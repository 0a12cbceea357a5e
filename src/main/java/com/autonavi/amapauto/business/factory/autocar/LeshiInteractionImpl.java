/*
 * Adapter for custom id C04010001156. It logs from createRealChannelImpl and returns itself, so it
 * acts in every hook as DefaultAutoCarImpl does.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001156")
public class LeshiInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "LeshiInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl LeshiInteractionImpl");
        return this;
    }
}
