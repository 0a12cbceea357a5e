/*
 * Runtime permission check that tolerates pre-M Android.
 */
package com.amap.location.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {
  public static boolean hasPermission(Context context, String permission) {
    // Before API 23 permissions are granted at install time, so none can be missing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
