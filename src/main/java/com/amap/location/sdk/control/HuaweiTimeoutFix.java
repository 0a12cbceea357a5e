/*
 * On Android P or later, if the manufacturer string, upper-cased and trimmed, equals one specific
 * value, sets the shared TimeoutSettings.timeout to 12000L for every later reader.
 */
package com.amap.location.sdk.control;

import android.content.Context;
import android.os.Build;

import com.amap.location.settings.TimeoutSettings;

public class HuaweiTimeoutFix {
    public static void applyHuaweiFix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer.toUpperCase().trim().equals("HUAWEI")) {
                TimeoutSettings.timeout = 12000L;
            }
        }
    }
}
