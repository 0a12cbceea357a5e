/*
 * Starts the system package installer on an APK file, but only if the archive's package name
 * matches the running app's own package name. installIfPackageMatches is the entry point. It
 * rejects null or missing paths and asks matchesPackageName to compare names. It then either hands
 * the file to installApk or deletes it. It returns 0 when the installer activity was started and
 * -1 in every other case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

public class ApkInstaller {

    public static void installApk(String filePath, Context context) {
        LogUtil.log("ContentValues", "install: filePath = {?}", new Object[]{filePath});
        File file = new File(filePath);
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri fromFile;
        // On API 24 and above the installer gets a content URI from FileProvider, because plain
        // file URIs handed to another app are rejected there. The authority string has to match a
        // provider declared for this app, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= 24) {
            fromFile = FileProvider.getUriForFile(context, "com.autonavi.amapauto.bootstrap.fileProvider", file);
            Log.d("SelfUpdate", "after FileProvider.getUriForFile");
            // new task plus read/write/persistable URI grants
            intent.setFlags(268435523);
        } else {
            // Older releases accept a plain file URI. The new-task flag is still needed because
            // the context passed in need not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fromFile = Uri.fromFile(file);
        }
        intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
        Log.d("SelfUpdate", "startActivity");
        context.startActivity(intent);
    }

    /**
     * Returns false when the archive cannot be parsed or carries no application info, so an
     * unreadable file counts as a mismatch rather than an error.
     */
    public static boolean matchesPackageName(@NonNull Context context, String filePath) {
        boolean matches = false;
        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (!(packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null)) {
            LogUtil.log("AutoAppUpdateUtil", "checkApkPkgName app = {?}, apk = {?}", new Object[]{context.getPackageName(), packageArchiveInfo.applicationInfo.packageName});
            matches = context.getPackageName().equals(packageArchiveInfo.applicationInfo.packageName);
        }
        return matches;
    }

    /**
     * A return of 0 only means the installer screen was launched, not that the install succeeded.
     * A null path or a missing file returns -1 early, without touching anything.
     */
    public static int installIfPackageMatches(String filePath, Context context) {
        LogUtil.logDefault("ContentValues AppDownLoader getDepinfo : result = {?}", new Object[]{filePath});
        if (filePath == null) {
            return -1;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return -1;
        }
        if (matchesPackageName(context, filePath)) {
            installApk(filePath, context);
            return 0;
        }
        // Only a file that exists but fails the package-name check is deleted before returning -1.
        if (file.exists()) {
            file.delete();
        }
        LogUtil.log("ContentValues", " VoiceDownloader getDepinfo : \u5305\u540d\u6821\u9a8c\u5931\u8d25", new Object[0]);
        return -1;
    }

}
