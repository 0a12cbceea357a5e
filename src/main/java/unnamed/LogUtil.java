/*
 * Writes debug log lines after replacing each "{?}" in the format, in order, with the string form
 * of the next argument.
 */
package unnamed;

import android.util.Log;

/**
 * Log with "{?}" placeholders filled from the arguments in order.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "AutoLog";

    public static void log(String tag, String format, Object[] args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int at;
        // The loop stops when either arguments or placeholders run out. With one argument, "a={?}
        // b={?}" gives "a=1 b={?}"; extra arguments are dropped, and null args leaves the format
        // unchanged.
        for (int i = 0; args != null && i < args.length && (at = format.indexOf("{?}", from)) >= 0; i++) {
            sb.append(format, from, at).append(args[i]);
            from = at + 3;
        }
        Log.d(tag, sb.append(format.substring(from)).toString());
    }

    public static void logDefault(String format, Object[] args) {
        log(DEFAULT_TAG, format, args);
    }
}
