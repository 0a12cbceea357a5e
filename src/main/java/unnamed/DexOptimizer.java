/*
 * Has the runtime optimize one dex file into the given directory and reports whether that worked,
 * both as the return value and through an optional callback.
 */
package unnamed;

import dalvik.system.DexFile;

import java.io.File;

/**
 * Optimizes a dex file into a directory (the odex the class loader later reuses).
 */
public class DexOptimizer {

    public interface ResultCallback {
        void onResult(File dexFile, boolean success);
    }

    public static boolean optimize(File dexFile, File optimizedDir, ResultCallback callback) {
        boolean ok;
        try {
            // Loading with an output path makes the runtime write the optimized file. The DexFile
            // is closed at once, since only the file on disk is wanted.
            DexFile.loadDex(dexFile.getAbsolutePath(),
                    DexExtractor.getOdexPath(dexFile, optimizedDir), 0).close();
            ok = true;
        } catch (Throwable t) {
            DebugLogger.log("DexTrace.DexOptimizer", "optimize failed: " + t, new Object[0]);
            ok = false;
        }
        // The callback may be null; when set, it hears the result on both success and failure.
        if (callback != null) {
            callback.onResult(dexFile, ok);
        }
        return ok;
    }
}
