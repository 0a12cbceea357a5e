package unnamed;

import android.util.Log;

/**
 * The lowest android.util.Log priority the app's log passes on; 7 (above ASSERT) lets nothing pass.
 */
public class LogController {
    private static volatile int sLogLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static boolean isLoggable(int priority) {
        return priority >= sLogLevel;
    }
}
