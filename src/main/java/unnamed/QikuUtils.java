package unnamed;

import android.content.Context;

/**
 * The overlay permission on 360 (QiKU) systems before Android 6.0.
 */
public class QikuUtils {
    public static boolean hasFloatPermission(Context context) {
        return FloatOpsCompat.checkOp(context);
    }

    public static void requestFloatPermission(Context context) {
        FloatOpsCompat.openAppSettings(context);
    }
}
