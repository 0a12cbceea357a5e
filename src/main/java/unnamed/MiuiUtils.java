package unnamed;

import android.content.Context;

/**
 * The overlay permission on Xiaomi (MIUI) systems before Android 6.0.
 */
public class MiuiUtils {
    public static boolean hasFloatPermission(Context context) {
        return FloatOpsCompat.checkOp(context);
    }

    public static void requestFloatPermission(Context context) {
        FloatOpsCompat.openAppSettings(context);
    }
}
