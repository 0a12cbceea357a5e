package com.autonavi.amapauto.utils;

import android.content.Context;
import android.os.Environment;

import unnamed.AppEnvironment;

/**
 * The app's folders. The auto C++ path is the engine's data folder on external storage (with a
 * trailing separator); the log root, the resources and the engine's project config lie under it.
 * The lib path is the app's native library folder; the system lib path is set at start.
 */
public final class PathUtils {
    private static final String AUTO_DIR_NAME = "amapauto9";
    private static final String LOG_DIR_NAME = "Log";
    private static final String RES_DIR_NAME = "res";
    private static volatile String sSystemLibPath = "";

    private PathUtils() {
    }

    public static String getAutoCppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AUTO_DIR_NAME + "/";
    }

    public static String getAutoLogRootPath() {
        return getAutoCppPath() + LOG_DIR_NAME + "/";
    }

    public static String getResPath() {
        return getAutoCppPath() + RES_DIR_NAME + "/";
    }

    /** The folder the engine reads its project config from at start-up. */
    public static String getProjectConfigPath() {
        return getAutoCppPath();
    }

    /** The app's native library folder with a trailing separator, or "" before the app is set up. */
    public static String getLibPath() {
        Context context = AppEnvironment.getInstance().getContext();
        if (context == null) {
            return "";
        }
        return context.getApplicationInfo().nativeLibraryDir + "/";
    }

    public static String getSystemLibPath() {
        return sSystemLibPath;
    }

    public static void setSystemLibPath(String path) {
        sSystemLibPath = path == null ? "" : path;
    }
}
