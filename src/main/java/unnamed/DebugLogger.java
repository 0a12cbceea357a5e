package unnamed;

import android.util.Log;

/**
 * Log for the dex patching steps.
 */
public class DebugLogger {

    /** Upload messages (HttpUploader), under the uploader's tag. */
    public static void log(String msg) {
        Log.d("HttpUploader", msg);
    }

    public static void log(String tag, String msg, Object... args) {
        Log.d(tag, args != null && args.length > 0 ? String.format(msg, args) : msg);
    }
}
