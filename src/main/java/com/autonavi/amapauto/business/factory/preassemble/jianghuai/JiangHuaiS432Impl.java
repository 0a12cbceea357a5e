/*
 * Channel variant for the custom IDs that the base adapter assigns directly to two build IDs. It
 * is its own channel implementation and answers ID 40003 with the hardware serial instead of the
 * navi_tuid setting.
 */
package com.autonavi.amapauto.business.factory.preassemble.jianghuai;

import android.os.Build;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation({"C04010268015", "C04010268014"})
public class JiangHuaiS432Impl extends JiangHuaiBaseAdapterImpl {
    private static final String TAG = "JiangHuaiS432Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl");
        return this;
    }

    @Override
    public String getStringValue(int id) {
        switch (id) {
            // 用户标识，该id是必须是全国唯一，区分不同的用户
            case 40003:
                return Build.SERIAL;
            default:
                return super.getStringValue(id);
        }
    }

}
