/*
 * Helpers for file copying, reading, writing and deletion, free-space queries, and checking then
 * installing a downloaded APK. Most path-taking methods pass the path through replaceIllegalChar
 * before opening it. installApkAndCheck chains checkApkMD5 and checkApkPkgName, then either calls
 * installApk or deletes the file. I/O failures are mostly reported or logged and swallowed instead
 * of thrown. writeDatasToFile serialises its writers through one shared static write lock.
 */
package com.autonavi.amapauto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.autonavi.amapauto.utils.apachehttp.EncodingUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AppContextHolder;
import unnamed.ExceptionReporter;

public class FileUtils {
    /**
     * Return codes of installApkAndCheck: 0 when both checks pass, 1 when only the package name
     * fails, 2 when only the MD5 fails, 3 when both fail.
     */
    private static final int CHECK_STATUS_BOTH_ERROR = 3;
    private static final int CHECK_STATUS_BOTH_SUCCESS = 0;
    private static final int CHECK_STATUS_MD5_ERROR = 2;
    private static final int CHECK_STATUS_PKG_ERROR = 1;
    /**
     * Regex for the literal "../"; the dots are escaped so they do not match any character.
     */
    public static final String ILLEGAL_CHAR = "\\.\\./";
    private static String TAG = "FileUtils";
    private static final ReentrantReadWriteLock WRITE_LOCK = new ReentrantReadWriteLock();

    /**
     * True only for an existing file, a non-empty expected hash and a computed hash that equals it
     * ignoring case, so "ABC1" matches "abc1".
     */
    private static boolean checkApkMD5(String md5, File file) {
        String fileMD5;
        return file != null && file.exists() && !TextUtils.isEmpty(md5) && (fileMD5 = MD5Util.getFileMD5(file)) != null && md5.equalsIgnoreCase(fileMD5);
    }

    public static boolean checkApkPkgName(@NonNull Context context, String apkPath) {
        boolean isSamePackage;
        // The path is cleaned here, but the caller's raw path is what gets logged.
        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(replaceIllegalChar(apkPath), PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo != null && packageArchiveInfo.applicationInfo != null) {
            Logger.d("AutoAppUpdateUtil", "checkApkPkgName app = {?}, apk = {?}", context.getPackageName(), packageArchiveInfo.applicationInfo.packageName);
            isSamePackage = context.getPackageName().equals(packageArchiveInfo.applicationInfo.packageName);
        } else {
            isSamePackage = false;
        }
        return isSamePackage;
    }

    /**
     * Keeps digits, ASCII letters, space, '-', '.', '/' and '_', and maps every other char to '%'.
     * The upper bounds ':', '[' and '{' are the chars just after '9', 'Z' and 'z'.
     */
    private static char cleanChar(char c) {
        if ('0' <= c && c < ':') {
            return c;
        }
        if ('A' <= c && c < '[') {
            return c;
        }
        if ('a' <= c && c < '{') {
            return c;
        }
        switch (c) {
            case ' ':
            case '-':
            case '.':
            case '/':
            case '_':
                return c;
        }
        return '%';
    }

    /**
     * Null or empty input gives null; otherwise the output has the same length, e.g. "a:b" becomes
     * "a%b".
     */
    public static final String cleanIllegalString(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < path.length(); i++) {
            sb.append(cleanChar(path.charAt(i)));
        }
        return sb.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * If the target is missing, its parent directories and an empty target file are created first.
     * The copy then runs in 1024-byte chunks, and both streams are closed even after a reported
     * failure.
     */
    public static void copyFile(File file, File target) {
        if (!target.exists()) {
            StringBuilder parentPath = new StringBuilder().append(target.getParent()).append("/");
            new File(parentPath.toString()).mkdirs();
            createFile(target, true);
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            ExceptionReporter.report(e);
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * The copy works in 1024-byte chunks. Both streams are closed when it ends, so callers must
     * not reuse them afterwards.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) {
        if (inputStream == null || outputStream == null) {
            return;
        }
        byte[] buffer = new byte[1024];
        try {
            for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // a failed copy is reported; both streams are closed below
            ExceptionReporter.report(e);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * Missing ancestors are created first as directories by recursion. Then only the last element
     * becomes a file or a directory, depending on isFile.
     */
    public static void createFile(File file, boolean isFile) {
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                createFile(file.getParentFile(), false);
            }
            if (isFile) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    ExceptionReporter.report(e);
                }
            } else {
                file.mkdir();
            }
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; for a plain
     * file, listFiles returns null and only the file itself is removed.
     */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        File[] listFiles = file.listFiles();
        if (file.isDirectory() && listFiles != null) {
            for (File child : listFiles) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * The result is available blocks times block size, e.g. 1000 blocks of 4096 bytes give
     * 4,096,000. The long getters are used from API 18 on. Any failure, such as a bad path,
     * returns 0.
     */
    public static long getAvailableByteSize(String path) {
        try {
            StatFs statFs = new StatFs(path);
            long blockSizeLong = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBlocksLong() : statFs.getAvailableBlocks()) * blockSizeLong;
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return 0;
        }
    }

    public static void installApk(String filePath) {
        Logger.d(TAG, "install: filePath = {?}", filePath);
        File file = new File(replaceIllegalChar(filePath));
        // Starts a package-installer VIEW intent on a file URI. NEW_TASK is set so it can launch
        // as a new task; it only starts when a host activity is available.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        Activity hostActivity = AppContextHolder.getInstance().getActivity();
        if (hostActivity != null) {
            hostActivity.startActivity(intent);
        } else {
            Logger.d(TAG, "installApk get null hostActivity");
        }
    }

    /**
     * Both checks always run. On any failure the downloaded file is deleted before the status code
     * is chosen. For example, a matching MD5 with a foreign package name deletes the file and
     * returns 1.
     */
    public static int installApkAndCheck(String filePath, String md5) {
        StringBuilder format = new StringBuilder().append(TAG).append(" AppDownLoader getDepinfo : result = {?}");
        Logger.D(format.toString(), filePath);
        File file = new File(replaceIllegalChar(filePath));
        boolean checkApkMD5 = checkApkMD5(md5, file);
        boolean checkApkPkgName = checkApkPkgName(AppContextHolder.getInstance().getContext(), filePath);
        if (checkApkMD5 && checkApkPkgName) {
            installApk(filePath);
            return CHECK_STATUS_BOTH_SUCCESS;
        }
        deleteFile(file);
        if (checkApkMD5) {
            Logger.d(TAG, " VoiceDownloader getDepinfo : 包名校验失败");
            return CHECK_STATUS_PKG_ERROR;
        } else if (checkApkPkgName) {
            Logger.d(TAG, " VoiceDownloader getDepinfo : MD5校验失败");
            return CHECK_STATUS_MD5_ERROR;
        } else {
            Logger.d(TAG, " VoiceDownloader getDepinfo : 包名校验失败，MD5校验失败");
            return CHECK_STATUS_BOTH_ERROR;
        }
    }

    public static byte[] readFile(File file) {
        if (file == null) {
            return null;
        }
        FileInputStream fileInputStream = null;
        byte[] result = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The buffer is sized from available() and filled with a single read. An empty file
            // reads 0 bytes and yields null.
            byte[] buffer = new byte[fileInputStream.available()];
            if (fileInputStream.read(buffer) > 0) {
                result = buffer;
            }
        } catch (IOException e) {
            // unreadable files yield null
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    public static byte[] readFile(String path) {
        if (path == null) {
            return null;
        }
        return readFile(new File(replaceIllegalChar(path)));
    }

    /**
     * The asset is read in one call into a buffer sized by available() and decoded as UTF-8. Any
     * Exception returns an empty string, and other Throwables close the stream and are rethrown.
     */
    public static String readStringFromAsets(Context context, String assetName) {
        String result = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(assetName);
            byte[] buffer = new byte[inputStream.available()];
            int read = inputStream.read(buffer);
            if (read <= 0) {
                Logger.d(TAG, "readStringFromAsets - the number of bytes read into the buffer is {?} !!!!!", Integer.valueOf(read));
            }
            result = EncodingUtils.getString(buffer, "utf-8");
            IOUtils.closeQuietly(inputStream);
            return result;
        } catch (Exception e) {
            IOUtils.closeQuietly(inputStream);
            return "";
        } catch (Throwable e) {
            IOUtils.closeQuietly(inputStream);
            throw e;
        }
    }

    // strips "../" sequences so paths cannot climb out of their directory
    public static String replaceIllegalChar(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String result = path;
        // The loop repeats because one pass can form a new "../". For example, ".../../" becomes
        // "../" after one pass and "" after the next.
        while (result.contains("../")) {
            result = result.replaceAll(ILLEGAL_CHAR, "");
        }
        return result;
    }

    /**
     * Null or empty data writes nothing. Otherwise an existing file is deleted and recreated, so
     * the data replaces its content. Each branch and each catch unlocks exactly once, so the lock
     * is released on every path.
     */
    public static void writeDatasToFile(String path, byte[] data) {
        ReentrantReadWriteLock.WriteLock writeLock = WRITE_LOCK.writeLock();
        writeLock.lock();
        FileOutputStream fileOutputStream = null;
        try {
            if (data == null) {
                IOUtils.closeQuietly(null);
                writeLock.unlock();
            } else if (data.length == 0) {
                IOUtils.closeQuietly(null);
                writeLock.unlock();
            } else {
                File file = new File(replaceIllegalChar(path));
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(data);
                fileOutputStream.flush();
                IOUtils.closeQuietly(fileOutputStream);
                writeLock.unlock();
            }
        } catch (Exception e) {
            StringBuilder message = new StringBuilder().append("writeDatasToFile ex:");
            Logger.d(TAG, message.append(e.toString()).toString());
            IOUtils.closeQuietly(fileOutputStream);
            writeLock.unlock();
        } catch (Throwable e) {
            IOUtils.closeQuietly(fileOutputStream);
            writeLock.unlock();
            throw e;
        }
    }
}
