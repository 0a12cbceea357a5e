/*
 * Keeps one SharedPreferences string of "name_md5;" entries appended one after another; for
 * example, adding a.apk with abc and then b.apk with def yields "a.apk_abc;b.apk_def;". Every
 * method is synchronized on the class, so read-then-append sequences do not interleave within the
 * process.
 */
package com.amap.location.icecream.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plugins recorded as crashed ("name_md5;" entries), which are not loaded again.
 */
public class SettingsStore {
    private static final String SP = "icecream";
    private static final String KEY = "items";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public static synchronized void saveItem(Context context, String name, String md5) {
        if (context == null) {
            return;
        }
        String entry = name + "_" + md5 + ";";
        String items = getInstalledItems(context);
        // Duplicates are skipped by a substring test on the stored text.
        if (!items.contains(entry)) {
            // commit writes synchronously before the lock is released.
            sp(context).edit().putString(KEY, items + entry).commit();
        }
    }

    public static synchronized String getInstalledItems(Context context) {
        return sp(context).getString(KEY, "");
    }

    public static synchronized void clearItems(Context context) {
        sp(context).edit().remove(KEY).commit();
    }
}
