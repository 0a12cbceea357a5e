/*
 * Static reads of offline settings. The car type comes from system settings through the
 * application context, and the time check is passed to HaveTimeSetting.
 */
package com.beltenor.ca.config;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import unnamed.AppContextHolder;
import unnamed.HaveTimeSetting;

/**
 * The Incall SDK's offline config: car type (Settings.System CAR_MODEL) and the time setting.
 */
public class IncallOfflineConfig {
    public static String getCarType(String def) {
        Context context = AppContextHolder.getInstance().getContext();
        String carModel = Settings.System.getString(context.getContentResolver(), "CAR_MODEL");
        // A null or empty CAR_MODEL returns the caller's default. For example, an unset key with
        // def "X" returns "X".
        return TextUtils.isEmpty(carModel) ? def : carModel;
    }

    public static boolean isHaveTime(Context context) {
        return HaveTimeSetting.hasTimeSetting(context);
    }
}
