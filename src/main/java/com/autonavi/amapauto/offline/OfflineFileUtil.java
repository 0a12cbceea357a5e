package com.autonavi.amapauto.offline;

import android.text.TextUtils;

import java.io.File;

/**
 * Whether a folder can hold the app's offline data. A missing folder is created first (the
 * app-specific folders on a volume may not exist yet).
 */
public class OfflineFileUtil {
    public enum PathErrorType {
        Useable,
        NotExist,
        NotDirectory,
        NotReadable,
        NotWritable
    }

    public static PathErrorType getPathErrorType(String path) {
        if (TextUtils.isEmpty(path)) {
            return PathErrorType.NotExist;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return PathErrorType.NotExist;
        }
        if (!dir.isDirectory()) {
            return PathErrorType.NotDirectory;
        }
        if (!dir.canRead()) {
            return PathErrorType.NotReadable;
        }
        if (!dir.canWrite()) {
            return PathErrorType.NotWritable;
        }
        return PathErrorType.Useable;
    }
}
