/*
 * Static debug logger for the self-update. log writes only while enabled (true by default) or
 * forced is set, and prefixes the package name once init has been given a non-null context.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Log of the self-update: written when enabled, or always while an update runs (forced).
 */
public class SelfUpdateLogger {
    private static boolean enabled = true;
    private static boolean forced;
    private static String packageName;

    public static void init(Context context) {
        if (context != null) {
            packageName = context.getPackageName();
        }
    }

    public static void setLogEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setLogForced(boolean force) {
        forced = force;
    }

    public static void log(String tag, String msg, Object[] args) {
        if (enabled || forced) {
            // Formatting runs only when args holds values, so a message containing a literal % and
            // no args is written unchanged.
            String text = args != null && args.length > 0 ? String.format(msg, args) : msg;
            Log.d(tag, packageName != null ? packageName + ": " + text : text);
        }
    }
}
