/*
 * Checks each permission in turn and returns false at the first one that is not granted.
 */
package com.autonavi.amapauto.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import unnamed.PermissionCompat;

/** Whether the app holds every one of the given permissions. */
public class PermissionUtils {
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (PermissionCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // With no permissions passed, the loop never runs, so the answer is true.
        return true;
    }
}
