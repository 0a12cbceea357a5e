/*
 * Finds the directory that holds a downloaded classes.dex and loads that dex into the app's own
 * class loader through DexInjector. installVersionDexes calls getVersionPath, appends
 * "classes.dex" and passes the result to installDexes. In the main process only, getVersionPath
 * first updates the stored download list: it fixes expiry times, disables expired entries, saves
 * the list if anything changed and gives it to an UpdatePathManager. Every process gets the same
 * returned path: the parent of the app's private dir, then the dex dir path from UpdateDirLayout.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;
import android.util.Log;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class DexInstaller {
    private static String PREFERENCE_NAME = "shared_preference_name";
    private static String VERSION_PATH_KEY = "need_version_path";
    private static String TAG = "DexTrace.AutoNaviLoader";

    public static String getVersionPath(Context context) {
        // getDir creates or returns a private "app_"-prefixed directory, so its parent is the
        // app's data directory, which is the base of the returned path.
        File dexDir = context.getDir("", 0);
        String str = dexDir.getParent();
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        if (packageManager != null) {
            try {
                // versionName stays null if the package manager is missing or the lookup fails,
                // and UpdatePathManager is still built with that null.
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
                String str2 = TAG;
                DexLogger.log(str2, "versioncode=" + versionName);
            } catch (NameNotFoundException e) {
                ExceptionReporter.report(e);
            }
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator iterator = am.getRunningAppProcesses().iterator();
        while (true) {

            if (!iterator.hasNext()) {
                break;
            }
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
            // Only the entry whose name equals the package name and whose pid is this process
            // counts as the main process. The loop has no break, so it still scans every remaining
            // entry.
            if (processInfo.processName.equalsIgnoreCase(context.getPackageName()) && processInfo.pid == pid) {
                DexLogger.log(TAG, "main process:Effect start");
                UpdatePathManager updatePathManager = new UpdatePathManager(str, versionName);
                ArrayList versionList = VersionStore.getInstance(context).getDownloadList();
                if (versionList != null && versionList.size() > 0) {
                    // Current time in seconds, the same unit as expireTime.
                    long time = new Date().getTime() / 1000;
                    boolean saveVersionDB = false;
                    int size = versionList.size();
                    // Walks the list from the last entry to the first.
                    while (size > 0) {
                        UpdateInfo versionInfo = (UpdateInfo) versionList.get(size - 1);
                        if (versionInfo != null && versionInfo.enabled) {
                            if (versionInfo.validDays > 0) {
                                // Converts remaining days to seconds, e.g. validDays 7 gives
                                // 604800.
                                long lTmpVerTime = versionInfo.validDays * 24 * 3600;
                                // A deadline is written when none is set (0) or when now plus the
                                // days is earlier than the stored one. For example, time 1000 with
                                // validDays 1 turns expireTime 0 into 87400.
                                if (0 == versionInfo.expireTime || time + lTmpVerTime < versionInfo.expireTime) {
                                    Log.d(UpdateConstants.tag, "deadTime=" + lTmpVerTime + " lTime=" + time + " tmpVerTime=" + versionInfo.expireTime);
                                    versionInfo.expireTime = lTmpVerTime + time;
                                }
                                // Zeroing validDays makes the days-to-deadline conversion happen
                                // once, and the list is marked dirty so the change is saved.
                                versionInfo.validDays = 0;
                                saveVersionDB = true;
                            }
                            // An expireTime of 0 means no deadline, so such entries are never
                            // disabled here.
                            if (versionInfo.expireTime > 0 && time > versionInfo.expireTime) {
                                Log.d(UpdateConstants.tag, versionInfo.expireTime + " after time current=" + time);
                                ((UpdateInfo) versionList.get(size - 1)).enabled = false;
                                saveVersionDB = true;
                            }
                        }
                        size--;
                    }
                    // Saving both sets the list and commits it, and only runs when at least one
                    // entry changed.
                    if (saveVersionDB) {
                        VersionStore.getInstance(context).setDownloadList(versionList);
                        VersionStore.getInstance(context).commitDownloadList();
                    }
                }
                // The list is handed over even when it is null or empty.
                updatePathManager.setVersionList(versionList);
            }
        }
        DexLogger.log(TAG, "all process case");
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(File.separator);
        sb.append(UpdateDirLayout.getInstance().getDexDirPath());
        return sb.toString();
    }

    public static boolean installDexes(String path, Context context) {
        // A null or empty path throws instead of returning false.
        if (path == null || "".equals(path)) {
            throw new IllegalArgumentException("param path  must not be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("param context  must not be null");
        }
        File file = new File(path);
        if (file.exists()) {
            // The optimized-dex output dir "dexopt" is created next to the dex file.
            String parent = file.getParentFile().getAbsolutePath();
            File dexDir = new File(parent + File.separator + "dexopt");
            if (!dexDir.exists()) {
                dexDir.mkdir();
            }
            ArrayList<File> dexes = new ArrayList<>();
            dexes.add(new File(path));
            try {
                long startTimeStamp = System.currentTimeMillis();
                // Needs the context to be an Application and its loader a PathClassLoader. A
                // failed cast or any error thrown by inject falls into the catch below, and the
                // method returns false.
                boolean isSuccess = DexInjector.inject(
                        (Application) context,
                        (PathClassLoader) context.getClassLoader(),
                        dexDir,
                        dexes);
                long costTimeStamp = System.currentTimeMillis() - startTimeStamp;
                if (isSuccess) {
                    DexLogger.log(TAG, ProcessUtil.getProcessSuffix(context) + " install dexes success cost " + costTimeStamp);
                } else {
                    DexLogger.log(TAG, "install dexes failed cost " + costTimeStamp);
                }
                return isSuccess;
            } catch (Throwable throwable) {
                DexLogger.log(TAG, "when throwable install dexes failed", throwable);
            }
        } else {
            DexLogger.log(TAG, ProcessUtil.getProcessSuffix(context) + "no exists " + file.getAbsolutePath());
        }
        return false;
    }

    public static boolean installVersionDexes(Context context) {
        boolean result = false;
        if (context != null) {
            String needVersionPath = getVersionPath(context);
            DexLogger.log(TAG, "needVersionPath = " + needVersionPath);
            if (!TextUtils.isEmpty(needVersionPath)) {
                // For example, a version path ending in ".../dex" gives ".../dex/classes.dex".
                String dexPath = needVersionPath + File.separator + "classes.dex";
                result = installDexes(dexPath, context);
            }
        }
        return result;
    }
}
