/*
 * Checks whether the data tree under PathUtils.getAutoCppPath() can be read. It picks one file
 * from the tree and tries to read up to 128 bytes from it. If that read returns no bytes or fails,
 * files in the tree are deleted. check is the only public entry point and runs the whole sequence.
 */
package com.autonavi.amapauto.business.utils;

import android.util.Log;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExternalStorageChecker {
    private static final String TAG = "ExternalStorageChecker";

    /**
     * Only regular files are deleted; directories are walked but left in place. A path that does
     * not exist returns at once.
     */
    private void deleteFileRecursion(File location) {
        if (!location.exists()) {
            return;
        }

        if (location.isFile()) {
            location.delete();
            return;
        }

        if (location.isDirectory() && location.listFiles() != null) {
            for (File file : location.listFiles()) {
                deleteFileRecursion(file);
            }
        }
    }

    /**
     * If cppDir contains no file, testFile is null and nothing is read or deleted.
     */
    private void ensureDataPathAvailable() {
        File cppDir = new File(PathUtils.getAutoCppPath());
        File testFile = findAFile(cppDir);
        Log.d(TAG, "test file = " + testFile);
        if (testFile != null) {
            boolean isReadable = tryReadFile(testFile);
            Logger.d(TAG, "checkFileReadable path = {?}, isReadable = {?}", testFile.getAbsolutePath(), isReadable);
            Log.d(TAG, "checkFileReadable path = " + testFile.getAbsolutePath() + ", isReadable = " + isReadable);
            if (!isReadable) {
                Logger.d(TAG, "deleteFileRecursion: {?}", cppDir.getAbsoluteFile());
                Log.d(TAG, "deleteFileRecursion: " + cppDir.getAbsoluteFile());
                deleteFileRecursion(cppDir);
            }
        }
    }

    /**
     * Depth-first search in listFiles order that returns the first file with a length above zero.
     * A path that is itself a file is returned whatever its length. A missing path or a null
     * listing gives null.
     */
    private File findAFile(File dir) {
        if (dir.isFile()) {
            return dir;
        }

        if (dir.isDirectory() && dir.listFiles() != null) {
            // Without a non-empty file, the result for the last entry is returned
            File f = null;
            for (File file : dir.listFiles()) {
                f = findAFile(file);
                if (f != null && f.length() > 0) {
                    return f;
                }
            }
            return f;
        }
        return null;
    }

    /**
     * Returns true only when the first read yields at least one byte. Reading an empty file
     * returns -1, so an empty test file counts as unreadable and leads to deletion. The stream is
     * closed in finally on every path.
     */
    private boolean tryReadFile(File file) {
        InputStream inputStream = null;
        try {
            if (file == null) {
                return false;
            }
            inputStream = new FileInputStream(file);
            return inputStream.read(new byte[128]) > 0;
        } catch (IOException e) {
            Logger.d(TAG, Log.getStackTraceString(e));
            Log.e(TAG, Log.getStackTraceString(e));
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.d(TAG, Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Check whether the files can be read.
     */
    public void check() {
        Log.d(TAG, "check");
        ensureDataPathAvailable();
    }
}
