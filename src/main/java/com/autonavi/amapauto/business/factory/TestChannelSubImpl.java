/*
 * Adapter registered under custom id C04010002223. Apart from logging its own tag,
 * createRealChannelImpl returns this instance, leaving every engine hook as
 * BaseAssembleDelegateImpl answers it.
 */
package com.autonavi.amapauto.business.factory;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010002223")
public class TestChannelSubImpl extends BaseAssembleDelegateImpl {
    private static final String TAG = "TestChannelSubImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl TestChannelSubImpl");
        return this;
    }
}
