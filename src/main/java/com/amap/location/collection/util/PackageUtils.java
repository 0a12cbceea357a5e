package com.amap.location.collection.util;

import android.content.Context;

/**
 * The host's package name, "" without a context.
 */
public class PackageUtils {

    public static String getPackageName(Context context) {
        return context == null || context.getPackageName() == null ? "" : context.getPackageName();
    }
}
