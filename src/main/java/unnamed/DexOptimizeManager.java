/*
 * Listens for download-complete notifications and optimizes the downloaded version's classes.dex
 * into a dexopt subdirectory of the version directory. init registers the instance as the
 * notifier's listener, so onDownloaded is only reached after init. onDownloaded returns false when
 * the directory is empty or the dex file is absent; otherwise it returns the optimizer's result
 * and logs the elapsed milliseconds.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class DexOptimizeManager implements VersionStateNotifier.DownloadStateListener {

    private static final String TAG = "DexTrace.DexOptimizeManager";

    public void init(Context context) {
        DebugLogger.log(TAG, "init()", new Object[0]);
        VersionStateNotifier.setListener(this);
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onDownloaded(String versionName, String versionDir) {
        DebugLogger.log(TAG, "onDownloaded(), versionName=" + versionName + ", versionDir=" + versionDir,
                new Object[0]);
        // isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(versionDir)) {
            DebugLogger.log(TAG, "onDownloaded(), versionDir is null.", new Object[0]);
            return false;
        }
        File dexFile = new File(versionDir, "classes.dex");
        if (!dexFile.exists()) {
            DebugLogger.log(TAG, "onDownloaded(), dexFile is not exists, dexFile path : " + dexFile.getAbsolutePath(), new Object[0]);
            return false;
        }
        // For versionDir "/data/v2" this is "/data/v2/dexopt". mkdir creates only this last level,
        // whose parent exists because classes.dex was just found in it.
        File optimizedDir = new File(versionDir + File.separator + "dexopt");
        if (!optimizedDir.exists()) {
            optimizedDir.mkdir();
        }
        DebugLogger.log(TAG, "onDownloaded(), optimizedDir path=" + optimizedDir.getAbsolutePath(), new Object[0]);
        // The start time covers only the optimize call, so the logged cost excludes the file
        // checks above.
        long dexOptStartTime = System.currentTimeMillis();
        boolean optRet = DexOptimizer.optimize(dexFile, optimizedDir, null);
        DebugLogger.log(TAG, "onDownloaded(),optRet=" + optRet + " cost " + (System.currentTimeMillis() - dexOptStartTime), new Object[0]);
        return optRet;
    }
}
