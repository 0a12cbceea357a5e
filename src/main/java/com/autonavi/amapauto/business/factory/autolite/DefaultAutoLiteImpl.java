/*
 * Parent of the adapters in the autolite packages. Its only override, createRealChannelImpl, logs
 * and returns this, so every hook comes from BaseAssembleDelegateImpl.
 */
package com.autonavi.amapauto.business.factory.autolite;

import com.autonavi.amapauto.business.factory.BaseAssembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;

public class DefaultAutoLiteImpl extends BaseAssembleDelegateImpl {
    private static final String TAG = "DefaultAutoLiteImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl DefaultAutoLiteImpl");
        return this;
    }
}
