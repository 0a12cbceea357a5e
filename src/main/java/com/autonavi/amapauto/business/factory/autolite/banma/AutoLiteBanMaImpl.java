/*
 * Adapter registered under custom id C08010085001. createRealChannelImpl logs and returns this
 * same instance, so it answers every hook exactly as DefaultAutoLiteImpl does.
 */
package com.autonavi.amapauto.business.factory.autolite.banma;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010085001")
public class AutoLiteBanMaImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteBanMaImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteBanMaImpl");
        return this;
    }
}
