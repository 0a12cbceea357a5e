package com.autonavi.amapauto.utils;

import android.os.Environment;

/**
 * The app's folders. The auto C++ path is the app folder on external storage (with a trailing
 * separator); the log root lies under it.
 */
public final class PathUtils {
    private static final String AUTO_DIR_NAME = "amapauto9";
    private static final String LOG_DIR_NAME = "Log";

    private PathUtils() {
    }

    public static String getAutoCppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AUTO_DIR_NAME + "/";
    }

    public static String getAutoLogRootPath() {
        return getAutoCppPath() + LOG_DIR_NAME + "/";
    }
}
