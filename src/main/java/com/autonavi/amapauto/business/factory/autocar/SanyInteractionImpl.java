/*
 * Adapter for custom id C04010432001. It overrides createRealChannelImpl only to log before
 * returning this, and otherwise matches DefaultAutoCarImpl in every hook.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010432001")
public class SanyInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "SanyInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl SanyInteractionImpl");
        return this;
    }
}
