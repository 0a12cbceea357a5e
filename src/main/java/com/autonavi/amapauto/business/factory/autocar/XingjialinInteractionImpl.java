/*
 * Adapter annotated with custom id C04010001026. createRealChannelImpl logs and hands back this
 * instance, and every other hook comes from DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010001026")
public class XingjialinInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "XingjialinInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl XingjialinInteractionImpl");
        return this;
    }
}
