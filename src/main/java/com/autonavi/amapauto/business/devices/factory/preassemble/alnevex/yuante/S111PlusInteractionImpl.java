/*
 * Adapter for one device channel. It answers boolean requests 10006 and 10032 with true and sends
 * every other request to the YuanTe base adapter. When an AutoActivityBase activity reports
 * lifecycle event 1, it makes sure the system setting "navi_app" holds 0. It writes that value
 * only when the stored value differs or the key is absent.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante;

import android.app.Activity;
import android.provider.Settings;

import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.AutoActivityBase;
import unnamed.ExceptionReporter;

/**
 * S111Plus 定制(C04010001312)
 * 创建页面时将系统多地图设置 navi_app 设为本导航
 * */
@ChannelAnnotation("C04010001312")
public class S111PlusInteractionImpl extends YuanTeBaseAdapterImpl {
    private static final String TAG = "S111PlusInteractionImpl";

    /**
     * Value stored under MULTI_MAP_KEY to select this navigation app; the value read back is
     * compared with it so that an equal value is not rewritten.
     */
    private static final int MULTI_MAP_AMAPAUTO = 0;
    private static final String MULTI_MAP_KEY = "navi_app";

    @Override
    public boolean getBooleanValue(int requestId) {
        switch (requestId) {
            case 10006:
                return true;
            case 10032:
                return true;
            default:
                return super.getBooleanValue(requestId);
        }
    }

    @Override
    public String getExtenalCustomId() {
        return "C04010001312";
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int event) {
        super.onActivityLifecycleChanged(activity, event);
        if (activity instanceof AutoActivityBase) {
            // Only event 1 from an AutoActivityBase activity starts the check; every other event
            // or activity leaves the setting untouched.
            if (1 == event) {
                try {
                    // getInt without a default value throws SettingNotFoundException when the key
                    // has never been written, which sends control to the catch block below.
                    int ret = Settings.System.getInt(activity.getContentResolver(), MULTI_MAP_KEY);
                    ALLogUtils.dSys2Al(TAG, "Settings.System.getInt, name = {?}, ret = {?}", MULTI_MAP_KEY, ret);
                    if (ret != MULTI_MAP_AMAPAUTO) {
                        Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                    }
                } catch (Settings.SettingNotFoundException e) {
                    // A missing key is not fatal: the exception is reported, and the key is then
                    // created with value 0, so a later event 1 reads 0 and skips the write.
                    ExceptionReporter.report(e);
                    Settings.System.putInt(activity.getContentResolver(), MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                    ALLogUtils.dAl2Sys(TAG, "exception. Settings.System.putInt, name = {?}, value = {?}", MULTI_MAP_KEY, MULTI_MAP_AMAPAUTO);
                    Logger.e(TAG, "onActivityLifecycleChanged().", e);
                }

            }
        }
    }
}
