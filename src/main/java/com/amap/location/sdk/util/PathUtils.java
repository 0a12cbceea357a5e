package com.amap.location.sdk.util;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its files.
 */
public class PathUtils {

    /** The SDK's log directory under the app's files; "" without a files directory. */
    public static String getLogDirPath(Context context) {
        File files = context != null ? context.getFilesDir() : null;
        return files == null ? "" : new File(files, "locsdk").getAbsolutePath();
    }
}
