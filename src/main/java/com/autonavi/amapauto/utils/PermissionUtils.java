package com.autonavi.amapauto.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Runtime permission checks for the app's own process.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when every permission given is granted (and at least a context is given). */
    public static boolean checkPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
