/*
 * Checks the overlay permission in the app-ops table and opens the app's details settings page so
 * the user can grant it. The check calls AppOpsManager.checkOp by reflection with op 24, the
 * caller's uid and the package name. Any failure in either step is logged, and the check then
 * reads as not granted.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;

import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Method;

/**
 * The overlay permission as the app-ops table holds it before Android 6.0 (op 24), and the app's
 * own settings page where the user grants it: what the vendor systems' checks share.
 */
final class FloatOpsCompat {
    private static final String TAG = "FloatOpsCompat";
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private FloatOpsCompat() {
    }

    static boolean checkOp(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // The int-based checkOp is looked up by reflection, as a declared method of
            // AppOpsManager.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, Binder.getCallingUid returns the app's own uid.
            Object mode = method.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; ignored, errored or default modes, like a reflection
            // failure, give false.
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (Exception e) {
            Logger.e(TAG, "checkOp", e);
            return false;
        }
    }

    static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is needed because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, "openAppSettings", e);
        }
    }
}
