/*
 * Static helpers that read and write typed values in one private SharedPreferences file, used here
 * to keep the Wi-Fi Direct network check state between runs. Each getter returns the given default
 * when the key is absent.
 */
package com.autonavi.link.connect.direct.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WifiDirectClientSharePreference {
    private static final String WIFI_DIRECT_SP = "AUTO_WIFI_DIRECT_SP";

    /**
     * wifi direct功能状态
     */
    public static final String WIFI_DIRECT_FEATURE_STATE = "WIFI_DIRECT_FEATURE_STATE";
    /**
     * 是否已经检测过网络状态
     */
    public static final String WIFI_DIRECT_DEVICE_HAS_CHECK_NET_STATE = "WIFI_DIRECT_DEVICE_HAS_CHECK_NET_STATE";
    /**
     * 连接的设备是否有网络
     */
    public static final String WIFI_DIRECT_DEVICE_NET_STATE = "WIFI_DIRECT_DEVICE_NET_STATE";

    /**
     * Cached on first use from the caller's application context and reused for every later call,
     * whatever context is passed.
     */
    private static SharedPreferences mSharePreference;

    private static SharedPreferences getInstance(Context context) {
        if (mSharePreference == null) {
            mSharePreference = context.getApplicationContext().getSharedPreferences(WIFI_DIRECT_SP, Context.MODE_PRIVATE);
        }
        return mSharePreference;
    }

    /**
     * apply() updates the in-memory values at once, so an immediate get sees the new value, and
     * writes to disk in the background without reporting failure.
     */
    public static void setStringToSP(Context context, String key, String value) {
        getInstance(context).edit().putString(key, value).apply();
    }

    public static void setIntToSP(Context context, String key, int value) {
        getInstance(context).edit().putInt(key, value).apply();
    }

    public static void setBooleanToSP(Context context, String key, boolean value) {
        getInstance(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringFormSP(Context context, String key, String dfaultValue) {
        return getInstance(context).getString(key, dfaultValue);
    }

    public static int getIntFormSP(Context context, String key, int dfaultValue) {
        return getInstance(context).getInt(key, dfaultValue);
    }


    public static boolean getBooleanFormSP(Context context, String key, boolean dfaultValue) {
        return getInstance(context).getBoolean(key, dfaultValue);
    }
}
