/*
 * Adapter shared by custom ids C04010001010 and C04010001139, so both ids get the same behavior.
 * createRealChannelImpl just logs and returns this, as DefaultAutoCarImpl does.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation({"C04010001010", "C04010001139"})
public class HezhenInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "HezhenInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl HezhenInteractionImpl");
        return this;
    }
}
