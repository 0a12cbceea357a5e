package com.amap.location.common;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The host app's package name and version, read once from the first context the SDK is given.
 */
public class AppInfo {
    private static String packageName = "";
    private static String appVersion = "";

    public static synchronized void init(Context context) {
        if (context == null || !packageName.isEmpty()) {
            return;
        }
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersion = info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            appVersion = "";
        }
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
