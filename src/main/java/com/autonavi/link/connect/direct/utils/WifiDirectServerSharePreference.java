/*
 * Static helpers that read and write ints and string sets in one private preferences file. The
 * file is opened lazily through the application context and kept in a static field for the life of
 * the process.
 */
package com.autonavi.link.connect.direct.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Preferences of the host (group owner) side: its check result, server type and client history.
 */
public class WifiDirectServerSharePreference {
    private static final String WIFI_DIRECT_SERVER_SP = "AUTO_WIFI_DIRECT_SERVER_SP";

    private static SharedPreferences mSharePreference;

    private static SharedPreferences getInstance(Context context) {
        if (mSharePreference == null) {
            // Using the application context keeps the cached instance from holding on to an
            // activity or service context.
            mSharePreference = context.getApplicationContext().getSharedPreferences(WIFI_DIRECT_SERVER_SP,
                    Context.MODE_PRIVATE);
        }
        return mSharePreference;
    }

    public static void setIntToSP(Context context, String key, int value) {
        // apply updates the in-memory value at once and writes to disk in the background, so
        // readers in this process see the value at once but no write failure reaches the caller.
        getInstance(context).edit().putInt(key, value).apply();
    }

    public static int getIntFormSP(Context context, String key, int dfaultValue) {
        return getInstance(context).getInt(key, dfaultValue);
    }

    public static void setStringSetToSP(Context context, String key, Set<String> value) {
        getInstance(context).edit().putStringSet(key, value).apply();
    }

    /**
     * A copy, since the set SharedPreferences returns must not be changed.
     */
    public static Set<String> getStringSetFormSP(Context context, String key, Set<String> dfaultValue) {
        Set<String> value = getInstance(context).getStringSet(key, null);
        return value == null ? dfaultValue : new HashSet<String>(value);
    }
}
