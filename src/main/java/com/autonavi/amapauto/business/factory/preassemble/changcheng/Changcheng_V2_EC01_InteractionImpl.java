/*
 * Binds a channel code to an adapter that changes nothing but the factory step, so the channel
 * gets BasePreassembleDelegateImpl's behaviour as it stands.
 */
package com.autonavi.amapauto.business.factory.preassemble.changcheng;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010320001")
public class Changcheng_V2_EC01_InteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "Changcheng_V2_EC01_InteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl Changcheng_V2_EC01_InteractionImpl");
        // The adapter is handed out as its own callback, so no second object exists for this
        // channel.
        return this;
    }
}
