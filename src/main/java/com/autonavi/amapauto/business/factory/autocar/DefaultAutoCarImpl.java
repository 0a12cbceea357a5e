/*
 * Parent of every adapter in this package. It overrides only createRealChannelImpl, which logs and
 * returns this, so all hooks come from BaseAssembleDelegateImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.business.factory.BaseAssembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;

public class DefaultAutoCarImpl extends BaseAssembleDelegateImpl {
    private static final String TAG = "DefaultAutoCarImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl DefaultAutoCarImpl");
        return this;
    }
}
