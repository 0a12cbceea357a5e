/*
 * Reads vehicle configuration from system settings through InCall.mContext; isHaveTime returns
 * false for any context.
 */
package com.beltenor.wt.rpc;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 获取车机配置数据
 */
public final class IncallOfflineConfig {


    /** 获取车辆型号，未配置时返回传入的默认值 */
    public static String getCarType(String carType) {
        String carModel = Settings.System.getString(InCall.mContext.getContentResolver(), "CAR_MODEL");
        // TextUtils.isEmpty is true for both a missing key (null) and an empty value, so either
        // one falls back to carType.
        return TextUtils.isEmpty(carModel) ? carType : carModel;
    }

    /**
     * 是否享有时间
     */
    public static boolean isHaveTime(Context context) {
        return false;
    }
}
