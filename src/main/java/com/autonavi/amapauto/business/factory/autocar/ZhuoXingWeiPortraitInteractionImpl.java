/*
 * Adapter shared by five custom ids: C04010001113, C04010001121, C04010001120, C04010047002 and
 * C04010047001. For each of them, createRealChannelImpl logs and returns this instance, so all
 * five behave like DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.factory.autocar;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation({"C04010001113", "C04010001121", "C04010001120", "C04010047002", "C04010047001"})
public class ZhuoXingWeiPortraitInteractionImpl extends DefaultAutoCarImpl {
    private static final String TAG = "ZhuoXingWeiPortraitInteractionImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl ZhuoXingWeiPortraitInteractionImpl");
        return this;
    }
}
