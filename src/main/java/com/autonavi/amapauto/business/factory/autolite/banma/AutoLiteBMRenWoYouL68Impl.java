/*
 * Adapter for custom id C08010085037. Its code matches the C08010085038 adapter:
 * createRealChannelImpl logs and returns this, so every hook keeps the DefaultAutoLiteImpl
 * behavior.
 */
package com.autonavi.amapauto.business.factory.autolite.banma;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010085037")
public class AutoLiteBMRenWoYouL68Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteBMRenWoYouL68Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteBMRenWoYouL68Impl");
        return this;
    }
}
