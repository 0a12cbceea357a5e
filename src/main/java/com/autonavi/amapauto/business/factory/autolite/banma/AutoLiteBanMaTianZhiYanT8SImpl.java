/*
 * Adapter for custom id C08010085047. Its single override logs this class's name before returning
 * this, so apart from logging it is identical to DefaultAutoLiteImpl and BaseAssembleDelegateImpl.
 */
package com.autonavi.amapauto.business.factory.autolite.banma;

import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C08010085047")
public class AutoLiteBanMaTianZhiYanT8SImpl extends DefaultAutoLiteImpl {
    private static final String TAG = "AutoLiteBanMaTianZhiYanT8SImpl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl AutoLiteBanMaTianZhiYanT8SImpl");
        return this;
    }
}
