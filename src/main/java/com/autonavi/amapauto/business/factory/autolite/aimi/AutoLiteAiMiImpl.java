/*
 * Adapter bound by @ChannelAnnotation to custom id C08010002001. createRealChannelImpl logs under
 * its own tag and returns this, so it behaves like DefaultAutoLiteImpl in every hook.
 */
package com.autonavi.amapauto.business.factory.autolite.aimi;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010002001")
public class AutoLiteAiMiImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteAiMiImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteAiMiImpl");
        return this;
    }
}
