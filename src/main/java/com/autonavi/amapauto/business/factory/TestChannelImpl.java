/*
 * Adapter registered under custom id C04010002222 through @ChannelAnnotation.
 * createRealChannelImpl logs and returns this same instance, so every other hook behaves as in
 * BaseAssembleDelegateImpl.
 */
package com.autonavi.amapauto.business.factory;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010002222")
public class TestChannelImpl extends BaseAssembleDelegateImpl {
    private static final String TAG = "TestChannelImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl TestChannelImpl");
        return this;
    }
}
