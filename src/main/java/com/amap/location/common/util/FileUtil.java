package com.amap.location.common.util;

import android.content.Context;
import android.os.StatFs;

import com.amap.location.common.log.ConsoleLogger;

import java.io.File;

/**
 * Storage helpers.
 */
public class FileUtil {

    /** Bytes free for the app under its files directory, 0 when unknown. */
    public static long getFreeSpace(Context context) {
        try {
            StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
            return stat.getAvailableBytes();
        } catch (Throwable e) {
            ConsoleLogger.log(e);
            return 0;
        }
    }

    /** Deletes a file or a directory with all it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
