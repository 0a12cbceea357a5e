package com.amap.location.common.storage;

import android.content.Context;

import java.io.File;

/**
 * The SDK's storage root: set by the host, else the app's files directory.
 */
public class FileStorage {
    private static File rootDir;

    public static void setRootDir(File dir) {
        rootDir = dir;
    }

    public static File getRootDir(Context context) {
        return rootDir != null ? rootDir : new File(context.getFilesDir(), "locsdk");
    }

    public static File getLogDir(Context context) {
        File dir = new File(getRootDir(context), "log");
        dir.mkdirs();
        return dir;
    }
}
