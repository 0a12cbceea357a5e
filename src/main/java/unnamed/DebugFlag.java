/*
 * Turns on a static debug switch when a marker file exists at a fixed external-storage path;
 * isDebugEnabled stays false until loadDebugFlag has run.
 */
package unnamed;

import java.io.File;

public class DebugFlag {
    private static boolean debugEnabled = false;

    public static void loadDebugFlag() {
        if (new File("/sdcard/amapauto9/geely.debug").exists()) {
            debugEnabled = true;
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
