/*
 * Adapter annotated with custom id C04010333001. createRealChannelImpl logs and returns itself, so
 * beyond its log tag it is the same as DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010333001")
public class HuaWeiPadInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "HuaWeiPadInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl HuaWeiPadInteractionImpl");
        return this;
    }
}
