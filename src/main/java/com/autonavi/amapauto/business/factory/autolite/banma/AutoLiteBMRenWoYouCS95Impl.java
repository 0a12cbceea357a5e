/*
 * Adapter for custom id C08010085038. createRealChannelImpl only logs and returns this instance,
 * leaving every engine hook to be answered as DefaultAutoLiteImpl and its parent
 * BaseAssembleDelegateImpl answer it.
 */
package com.autonavi.amapauto.business.factory.autolite.banma;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010085038")
public class AutoLiteBMRenWoYouCS95Impl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteBMRenWoYouCS95Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteBMRenWoYouCS95Impl");
        return this;
    }
}
