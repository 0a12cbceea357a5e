package unnamed;

import android.util.Log;

/**
 * Log for the dex patching steps.
 */
public class Logger2 {

    public static void log(String tag, String msg, Object... args) {
        Log.d(tag, args != null && args.length > 0 ? String.format(msg, args) : msg);
    }
}
