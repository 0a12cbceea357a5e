/*
 * Adapter for custom id C04010268016. The only override logs and returns this instance, so every
 * other engine hook keeps its DefaultAutoCarImpl answer.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010268016")
public class JiangHuaiK7InteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "JiangHuaiK7InteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl JiangHuaiK7InteractionImpl");
        return this;
    }
}
