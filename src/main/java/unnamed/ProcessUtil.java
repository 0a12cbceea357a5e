/*
 * Finds the current process's name by matching its pid against the running app processes. It
 * returns the part from the first ':' onward, for example ":worker" for "pkg:worker", or "" when
 * the name has no colon.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtil {
    private static char separator = ':';

    public static String getProcessSuffix(Context context) {
        String currentProcessName = getCurrentProcessName(context);
        int indexOf = currentProcessName.indexOf(separator);
        // substring keeps the colon itself in the returned suffix.
        return indexOf == -1 ? "" : currentProcessName.substring(indexOf);
    }

    private static String getCurrentProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == myPid) {
                return runningAppProcessInfo.processName;
            }
        }
        // When no entry matches the pid, "no" is returned; it has no colon, so getProcessSuffix
        // gives "".
        return "no";
    }

}
