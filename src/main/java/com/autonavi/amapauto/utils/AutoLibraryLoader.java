/*
 * Loads native libraries by searching a fixed table of directories before falling back to the
 * system loader, and records each loaded name so repeat calls do nothing. The static initializer
 * builds the table once when the class is first used. It draws the directories from the data
 * directory, SelfUpdateManager and SystemInfo. SparseArray keeps keys ascending, so the search
 * order is debug (-1), self-update (1), self-update gframe (2), APK (4), then system (6).
 * copyDebugLibsFile stocks the debug directory, and the path-string methods join the table with
 * commas.
 */
package com.autonavi.amapauto.utils;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.autonavi.amapauto.offline.AdapterStorageUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppContextHolder;
import unnamed.CrashDumpController;
import unnamed.SelfUpdateManager;

public class AutoLibraryLoader {
    private static final int APK_DEFAULT_PATH = 4;
    private static final int DATA_LIB_PATH = 5;
    private static final String DATA_LIB_PATH_STR = "/lib/";
    private static final int DEBUG_PATH = -1;
    private static final String DEBUG_PATH_STR = "/cpplibs/";
    public static final String LIB_PREFIX = "lib";
    public static final String LIB_SUFFIX = ".so";
    /**
     * Names are recorded only after a load succeeds; adding a name twice has no effect.
     */
    private static final Set<String> loadedLibs = new HashSet();
    private static final String PATH_GAP = ",";
    private static final int SELF_UPDATE_GFRAME_PATH = 2;
    private static final int SELF_UPDATE_PATH = 1;
    private static final int SYSTEM_LIB_PATH = 6;
    private static final String TAG = "AutoLibraryLoader";
    private static final int TAMPER_FIX_PATH = 3;
    /**
     * Keys are priorities; SparseArray iterates them in ascending order, which sets the search
     * order.
     */
    private static SparseArray<String> mExtraLibPaths = null;

    static {
        // Calls AppContextHolder and SelfUpdateManager, so the application must be available
        // before anything first touches this class.
        initLibraryPaths();
    }

    /**
     * Every candidate is logged, but empty or null paths are skipped so they take no slot. Reusing
     * an index replaces the earlier path.
     */
    private static void addLibrary(int pathIndex, String path) {
        StringBuilder sb = new StringBuilder();
        sb.append("addLibrary priority = ");
        sb.append(pathIndex);
        sb.append(",path = ");
        sb.append(path);
        Log.d(TAG, sb.toString());
        if (!TextUtils.isEmpty(path)) {
            mExtraLibPaths.put(pathIndex, path);
        }
    }

    public static void addLoadLibrary(String name) {
        loadedLibs.add(name);
    }

    /**
     * Copies every lib*.so under the cpp "libs" folder into the debug directory that loadLibrary
     * searches first. An existing target is first renamed to its name plus "1" and deleted. If
     * that rename fails, the copy still goes ahead onto the existing file.
     */
    public static void copyDebugLibsFile() {
        long currTime = System.currentTimeMillis();
        File cppPath = new File(PathUtils.getAutoCppPath(), "libs");
        if (cppPath.exists()) {
            File[] files = cppPath.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return !TextUtils.isEmpty(filename) && filename.startsWith("lib") && filename.endsWith(".so");
                }
            });
            if (files != null && files.length > 0) {
                String targetPath = AdapterStorageUtil.getDataDataPath();
                StringBuilder b = new StringBuilder();
                b.append(targetPath);
                b.append(DEBUG_PATH_STR);
                String debugLibDir = b.toString();
                for (File original : files) {
                    File target = new File(debugLibDir, original.getName());
                    if (target.exists()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(original.getName());
                        sb.append("1");
                        File renameFile = new File(debugLibDir, sb.toString());
                        if (target.renameTo(renameFile)) {
                            renameFile.delete();
                        }
                    }
                    FileUtils.copyFile(original, target);
                }
            }
        }
        Logger.d(TAG, "copyDebugLibsFile use time {?} ms", Long.valueOf(System.currentTimeMillis() - currTime));
    }

    /**
     * Example: paths "a" (-1), "b" (1), "c" (4) give "a,b,c".
     */
    public static String getAllPathString() {
        StringBuilder res = new StringBuilder();
        int count = mExtraLibPaths.size();
        int index = 0;
        while (index < count) {
            res.append(mExtraLibPaths.valueAt(index));
            if (index != count - 1) {
                res.append(PATH_GAP);
            }
            index++;
        }
        Logger.d(TAG, "getAllPathString result = {?}", res.toString());
        return res.toString();
    }

    /**
     * Skips negative keys, meaning the debug directory. Example: "d" (-1), "b" (1), "c" (4) give
     * "b,c". Since -1 sorts first, skipping it never leaves a trailing comma.
     */
    public static String getCeremonialPathString() {
        StringBuilder res = new StringBuilder();
        int count = mExtraLibPaths.size();
        for (int index = 0; index < count; index++) {
            if (mExtraLibPaths.keyAt(index) >= 0) {
                res.append(mExtraLibPaths.valueAt(index));
                if (index != count - 1) {
                    res.append(PATH_GAP);
                }
            }
        }
        StringBuilder b = new StringBuilder();
        b.append("getCeremonialPathString result = ");
        b.append(res.toString());
        Log.d(TAG, b.toString());
        return res.toString();
    }

    public static boolean hasLoadLibrary(String name) {
        return loadedLibs.contains(name);
    }

    /**
     * Calling any static method initializes the class, so this forces the path table to be built.
     */
    public static void init() {
    }

    private static void initLibraryPaths() {
        mExtraLibPaths = new SparseArray<>();
        String targetPath = AdapterStorageUtil.getDataDataPath();
        StringBuilder b = new StringBuilder();
        b.append(targetPath);
        b.append(DEBUG_PATH_STR);
        addLibrary(DEBUG_PATH, b.toString());
        // The context is set before the paths are read from SelfUpdateManager.
        SelfUpdateManager.getInstance().setContext(AppContextHolder.getInstance().getApplication());
        String selfUpdateLibPath = SelfUpdateManager.getInstance().getLibPath();
        addLibrary(SELF_UPDATE_PATH, selfUpdateLibPath);
        // Both self-update paths are registered with CrashDumpController even when empty, unlike
        // addLibrary, which skips empty ones.
        CrashDumpController.registerLibPath(selfUpdateLibPath);
        String gframePath = SelfUpdateManager.getInstance().getGframePath();
        addLibrary(SELF_UPDATE_GFRAME_PATH, gframePath);
        CrashDumpController.registerLibPath(gframePath);
        addLibrary(APK_DEFAULT_PATH, SystemInfo.getLibraryPath());
        addLibrary(SYSTEM_LIB_PATH, SystemInfo.getSystemLibPath());
    }

    /**
     * Takes an absolute file path, unlike System.loadLibrary, which takes a bare name.
     */
    public static void load(String fileName) {
        Logger.d(TAG, "load  fileName = {?}", fileName);
        System.load(fileName);
    }

    /**
     * Example: "foo" becomes "libfoo.so", and each directory is checked in key order. The first
     * existing file is loaded, and a hit in the debug directory also shows a toast. If no
     * directory has it, System.loadLibrary("foo") is used. If that throws, the name is not
     * recorded, so a later call tries again.
     */
    public static void loadLibrary(String name) {
        if (!hasLoadLibrary(name)) {
            StringBuilder sb = new StringBuilder();
            sb.append("lib");
            sb.append(name);
            sb.append(".so");
            String fileName = sb.toString();
            for (int i = 0; i < mExtraLibPaths.size(); i++) {
                String libPath = mExtraLibPaths.valueAt(i);
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(libPath);
                pathBuilder.append(File.separator);
                pathBuilder.append(fileName);
                File targetFile = new File(pathBuilder.toString());
                if (targetFile.exists()) {
                    Logger.d(TAG, "loadLibrary  libname:{?},path={?}", name, libPath);
                    if (mExtraLibPaths.keyAt(i) == DEBUG_PATH) {
                        StringBuilder toastText = new StringBuilder();
                        toastText.append("loadLibrary: ");
                        toastText.append(targetFile.getAbsolutePath());
                        ToastHelper.showToast(toastText.toString(), 0, false, false, 4, 0, 0);
                    }
                    load(targetFile.getAbsolutePath());
                    addLoadLibrary(name);
                    return;
                }
            }
            System.loadLibrary(name);
            addLoadLibrary(name);
        }
    }
}
