/*
 * Finds the storage volumes the app can use for offline data and reports their size, readability
 * and writability. getAllPaths is the central routine. It takes USB paths from a config string or
 * from the channel. Only when neither gives any does it merge volumes found through reflective
 * StorageManager calls with mount points parsed from /proc/mounts. It then drops overlapping and
 * same-volume paths and keeps those with nonzero size that are readable or writable.
 * getDiskInfoList tags those paths, the inner card path and the channel map data path into
 * StorageInfo records with sizes in KB. A shared lock serializes the two entry points that reach
 * the /proc parser, which refills the static mount entry list.
 */
package com.autonavi.amapauto.offline;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.offline.model.StorageInfo;
import com.autonavi.amapauto.utils.FileUtils;
import com.autonavi.amapauto.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppContextHolder;
import unnamed.ChannelManager;
import unnamed.ExceptionReporter;
import unnamed.ExternalCardInfo;
import unnamed.ExternalCardPaths;
import unnamed.FuncConfig;

public class AdapterStorageUtil {
    /**
     * Held by getAllPaths and getProcExternalPaths, the only two callers of parseProcFile, so the
     * shared mountEntries list is never refilled by two threads at once.
     */
    private static final Lock LOCK = new ReentrantLock();
    /**
     * Scratch list that findProcMount clears and refills from /proc/mounts on every parse; each
     * entry keeps the whole mount line and its mount point.
     */
    private static ArrayList<ExternalCardPaths> mountEntries = new ArrayList<>();
    /**
     * The path fields below are relative subpaths that callers join onto a storage root with new
     * File(root, subpath); the static block recomputes them from the version name.
     */
    public static String appDirName = "amapauto9";
    public static String dataDirPath = (appDirName + "/data");
    public static String routeDataPath = (appDirName + "/data/route");
    public static String mapDataPath = (appDirName + "/data/map");
    public static String path800850 = (appDirName + "/800_850");
    public static String detailListPath = (appDirName + "/detail_list");
    public static String logDirName = "amapautolog";
    /**
     * Assigned only in the static block; stripAndroidSuffix cuts a path at the first occurrence of
     * this segment.
     */
    public static String androidDataPath;

    /**
     * Only DATA, UPDATE and LOG are tested by hasDataOfType; NAVIGATION and VOICE fall through to
     * false there.
     */
    public enum SearchType {
        DATA,
        NAVIGATION,
        VOICE,
        UPDATE,
        LOG
    }

    /**
     * A storage root paired with a type tag. The list builders use 0 for the inner card, 1 for USB
     * or external paths and 2 for the channel map data path, and getDiskInfoList copies the tag
     * into StorageInfo.isExternalCard.
     */
    public static class StorageEntry {
        public int storageType = 0;
        public String path;

        public StorageEntry(String path, int storageType) {
            this.storageType = storageType;
            this.path = path;
        }
    }

    static {
        // appDirName becomes "amapauto9" only when the version name starts with "2.", and
        // "amapauto" otherwise. dataDirPath is recomputed here as well.
        try {
            appDirName = "amapauto";
            if (AppContextHolder.getInstance().getVersionName().startsWith("2.")) {
                appDirName = "amapauto9";
            }
            dataDirPath = appDirName + "/data";
            routeDataPath = appDirName + "/data/route";
            // The map subpath becomes data/vmap here, unlike the data/map of the field
            // initializer.
            mapDataPath = appDirName + "/data/vmap";
            path800850 = appDirName + "/800_850";
            detailListPath = appDirName + "/detail_list";
            logDirName = "amapautolog";
            // These assignments run only if getVersionName does not throw; otherwise the catch
            // reports the exception and later fields keep their initializer values.
            androidDataPath = "/Android/data/com.autonavi.amapauto";
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Requires both read and write access when validating candidate paths; it takes the shared
     * lock through getAllPaths.
     */
    public static ArrayList<ExternalCardInfo> getAllWritablePaths(Context context) {
        return getAllPaths(context, true, true);
    }

    /**
     * Returns true only for an existing path that is readable, passes a create-and-delete probe
     * file test and has at least 5 MB available.
     */
    public static boolean isWritableAndReadable(String path) {
        return isValidatePath(path, true, true);
    }

    /**
     * Returns an empty list rather than null on failure. If an exception is thrown partway through
     * the final loop, the entries already added are still returned.
     */
    public static ArrayList<ExternalCardInfo> getAllPaths(Context context, boolean checkRead, boolean checkWrite) {
        LOCK.lock();
        ArrayList<String> allPahts = new ArrayList<>();
        ArrayList<ExternalCardInfo> validPahts = new ArrayList<>();
        try {
            List<String> externalUsbList = new ArrayList<>();
            // A non-empty setUdiskPath config overrides the channel's USB list. For example
            // "/mnt/usb1;/mnt/usb2" yields two candidates; empty pieces from ";;" are skipped
            // later by the isEmpty check.
            String udiskPathStr = FuncConfig.getInstance().getStringConfig("setUdiskPath", "");
            if (udiskPathStr == null || udiskPathStr.isEmpty()) {
                externalUsbList = ChannelManager.getInstance().getUsbUpdataPath();
            } else {
                for (String path : udiskPathStr.split(";")) {
                    Logger.d("AdapterStorageUtil", "getAllPaths path={?}", path);
                    externalUsbList.add(path);
                }
            }
            Logger.d("AdapterStorageUtil", "getAllPahts channel udisk usbUpdataPath={?}", externalUsbList);
            // Reflection and /proc scanning run only when neither the config nor the channel
            // supplied any USB path; supplied paths skip those filters and go straight to
            // deduplication.
            if (externalUsbList == null || externalUsbList.size() <= 0) {
                List<String> fromReflect = new ArrayList<>();
                fromReflect.clear();
                List<String> fromProcFiles = new ArrayList<>();
                fromProcFiles.clear();
                ArrayList<StorageInfo> sdCardInfoList = enumExternalSdcards(context);
                if (sdCardInfoList != null && sdCardInfoList.size() > 0) {
                    Iterator<StorageInfo> it = sdCardInfoList.iterator();
                    while (it.hasNext()) {
                        StorageInfo info = it.next();
                        Logger.d("AdapterStorageUtil", "getAllPaths info.path={?};info.isExternalCard={?}", info.path, Integer.valueOf(info.isExternalCard));
                        // Only removable volumes are taken from the reflection result; inner ones
                        // are also rejected by isInternalPath.
                        if (info.isExternalCard == 1) {
                            // Writability is not checked here (checkWrite is false); the final
                            // loop decides writability separately.
                            if (!fromReflect.contains(info.path) && !isInternalPath(info.path) && isValidatePath(info.path, checkRead, false)) {
                                // Cuts the app-specific Android data suffix so the volume root is
                                // stored. For example
                                // "/storage/ABCD/Android/data/com.autonavi.amapauto/files" becomes
                                // "/storage/ABCD".
                                fromReflect.add(stripAndroidSuffix(info.path));
                                Logger.d("AdapterStorageUtil", "getAllPaths fromReflect validate ExternalPath = {?}", info.path);
                            }
                        }
                    }
                }
                fromProcFiles.addAll(parseProcFile(checkRead, checkWrite));
                // Must run before the two lists are joined. It keeps only the deeper of any nested
                // proc and reflect paths, so the same volume is not listed twice.
                filterOverlapPaths(fromProcFiles, fromReflect);
                if (fromProcFiles.size() > 0) {
                    allPahts.addAll(fromProcFiles);
                }
                if (fromReflect.size() > 0) {
                    allPahts.addAll(fromReflect);
                }
            } else {
                Logger.d("AdapterStorageUtil", "getAllPahts use Channel udisk paths");
                allPahts.addAll(externalUsbList);
            }
            // A second pass that also catches different strings naming one volume, using size
            // comparison and a temp file probe.
            removeSameInList(allPahts);
            if (allPahts.size() > 0) {
                for (String path : allPahts) {
                    if (!TextUtils.isEmpty(path)) {
                        long totalDiskSpace = getTotalDiskSpace(path);
                        Logger.d("AdapterStorageUtil", "getAllPahts check size path = {?}，totalDiskSpace = {?}", path, Long.valueOf(totalDiskSpace));
                        // A path whose total size is zero or unreadable (getTotalDiskSpace returns
                        // -1) is dropped.
                        if (totalDiskSpace <= 0) {
                            Logger.d("AdapterStorageUtil", "Auto_Exception_Info_{?}", 201021004);
                        } else {
                            boolean isCanWrite = checkWritable(path);
                            boolean isCanRead = checkReadable(path);
                            Logger.d("AdapterStorageUtil", "getAllPahts 路径读写权限 isCanWrite = {?}，isCanRead = {?}", Boolean.valueOf(isCanWrite), Boolean.valueOf(isCanRead));
                            // A path is kept if it is writable or readable; the two flags are
                            // recorded separately so readable-only volumes still appear.
                            if (!isCanWrite && !isCanRead) {
                                Logger.d("AdapterStorageUtil", "Auto_Exception_Info_{?}", 201021003);
                            } else {
                                ExternalCardInfo etcardInfo = new ExternalCardInfo();
                                etcardInfo.setSdPath(path);
                                etcardInfo.setWritable(isCanWrite);
                                etcardInfo.setReadable(isCanRead);
                                validPahts.add(etcardInfo);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.d("AdapterStorageUtil", "getAllPaths Exception", e);
            ExceptionReporter.report(e);
        } finally {
            LOCK.unlock();
        }
        return validPahts;
    }

    @SuppressLint("NewApi")
    @TargetApi(19)
    public static ArrayList<StorageInfo> enumExternalSdcards(Context runContext) {
        ArrayList<StorageInfo> sdCardInfoList = new ArrayList<>();
        int currentapiVersion = Build.VERSION.SDK_INT;
        Logger.d("AdapterStorageUtil", "enumExternalSDcardInfo currentapiVersion={?}", Integer.valueOf(currentapiVersion));
        File sdDir;
        if (currentapiVersion >= 12) {
            try {
                StorageManager mStorageManager = (StorageManager) runContext.getSystemService("storage");
                // getVolumeList, getVolumeState, getPath and isRemovable are looked up by name at
                // run time. A missing method ends the whole scan with whatever was collected so
                // far.
                Method getVolumeList = StorageManager.class.getMethod("getVolumeList", new Class[0]);
                Method getVolumeState = StorageManager.class.getMethod("getVolumeState", new Class[]{String.class});
                Object[] volumns = (Object[]) getVolumeList.invoke(mStorageManager, new Object[0]);
                for (Object volumn : volumns) {
                    String path = (String) volumn.getClass().getMethod("getPath", new Class[0]).invoke(volumn, new Object[0]);
                    String state = (String) getVolumeState.invoke(mStorageManager, new Object[]{volumn.getClass().getMethod("getPath", new Class[0]).invoke(volumn, new Object[0])});
                    boolean isRemoveable = ((Boolean) volumn.getClass().getMethod("isRemovable", new Class[0]).invoke(volumn, new Object[0])).booleanValue();
                    // Unmounted volumes, or those with no path or state, are skipped.
                    if (path == null || state == null || !"mounted".equals(state)) {
                        continue;
                    } else if (currentapiVersion <= 18 || volumns.length <= 1 || !isRemoveable) {
                        StorageInfo info = new StorageInfo();
                        info.path = path;
                        if (isRemoveable) {
                            info.isExternalCard = 1;
                        } else {
                            info.isExternalCard = 0;
                        }
                        sdCardInfoList.add(info);
                    } else {
                        try {
                            // For example, with volume "/storage/ABCD-1234" and an app dir
                            // "/storage/ABCD-1234/Android/data/pkg/files", the app dir becomes the
                            // path. If no app dir contains the volume path, the raw volume path is
                            // kept.
                            File[] dirs = runContext.getExternalFilesDirs(null);
                            String externalPath = path;
                            if (dirs != null && dirs.length > 0) {
                                // The last app files dir lying on this volume is used
                                for (File file : dirs) {
                                    if (file != null) {
                                        String absPath = file.getAbsolutePath();
                                        if (!TextUtils.isEmpty(absPath) && absPath.contains(path)) {
                                            externalPath = absPath;
                                        }
                                    }
                                }
                            }
                            StorageInfo external = new StorageInfo();
                            external.isExternalCard = 1;
                            external.path = externalPath;
                            sdCardInfoList.add(external);
                        } catch (Throwable e) {
                            Logger.d("AdapterStorageUtil", "enumExternalSDcardInfo e={?}", e.toString());
                        }
                    }
                }
            } catch (NoSuchMethodException e) {
                Logger.d("AdapterStorageUtil", "enumExternalSDcardInfo NoSuchMethodException", e);
            } catch (InvocationTargetException e) {
                Logger.d("AdapterStorageUtil", "enumExternalSDcardInfo InvocationTargetException", e);
            } catch (IllegalAccessException e) {
                Logger.d("AdapterStorageUtil", "enumExternalSDcardInfo IllegalAccessException", e);
            }
        } else {
            // Below API 12 only the primary external storage is reported, always as non-removable.
            boolean sdCardExist = "mounted".equals(Environment.getExternalStorageState());
            Logger.d("AdapterStorageUtil", "enumExternalSDcardInfo sdCardExist={?}", Boolean.valueOf(sdCardExist));
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory();
                Logger.d("AdapterStorageUtil", "enumExternalSDcardInfo sdDir={?}", sdDir);
                sdCardInfoList.add(new StorageInfo(0, sdDir.toString()));
            }
        }
        if (sdCardInfoList != null && sdCardInfoList.size() > 0) {
            Logger.d("AdapterStorageUtil", "enumExternalSDcardInfo sdCardInfoList.size()={?}", Integer.valueOf(sdCardInfoList.size()));
            for (StorageInfo info : sdCardInfoList) {
                if (info.isExternalCard == 0) {
                    Logger.d("AdapterStorageUtil", " 反射方式获取内卡路径为 {?}", info.path);
                } else {
                    Logger.d("AdapterStorageUtil", " 反射方式获取外卡路径为 {?}", info.path);
                }
            }
        }
        return sdCardInfoList;
    }

    /**
     * The shared mountEntries list is refilled here, so callers must hold LOCK. Scanning is
     * skipped entirely unless a mount whose point starts with /proc is found and its line contains
     * " /proc ".
     */
    private static ArrayList<String> parseProcFile(boolean checkRead, boolean checkWrite) {
        ArrayList<String> fromProcFiles = new ArrayList<>();
        Logger.d("AdapterStorageUtil", "parseProcFile checkRead={?};checkWrite={?}", Boolean.valueOf(checkRead), Boolean.valueOf(checkWrite));
        ExternalCardPaths procMountEntry = findProcMount();
        if (!(procMountEntry == null || !procMountEntry.getExternalPath().contains(" /proc "))) {
            Iterator<ExternalCardPaths> it = mountEntries.iterator();
            while (it.hasNext()) {
                ExternalCardPaths externalCardPaths = it.next();
                String path = externalCardPaths.getExternalPath();
                Logger.d("AdapterStorageUtil", "parseProcFile mountPath={?}", path);
                // The device prefix is matched against the whole mount line. Only lines for
                // SCSI-style block devices, fuse, vold or lefuse mounts are scanned.
                if (path.startsWith("/dev/sd") || path.contains("/dev/fuse") || path.startsWith("/dev/block/sd") || path.contains("/dev/block/vold/") || path.contains("/dev/lefuse")) {
                    // Every space-separated field of the line is tried, not only the mount point.
                    // Device names, filesystem types and options normally fail isValidatePath
                    // because they are not existing directories with space.
                    for (String item : path.split(" ")) {
                        Logger.d("AdapterStorageUtil", "parseProcFile item={?}", item);
                        // For example "/dev/fuse /storage/ABCD fuse rw 0 0" yields the candidate
                        // "/storage/ABCD". The raw media_rw mount, obb paths, app-specific Android
                        // dirs and the root "/" are excluded.
                        if (isValidatePath(item, checkRead, checkWrite) && !item.startsWith("/mnt/media_rw/") && !item.startsWith("/data/media/obb/") && !item.contains("/Android/data/") && !item.contains("/Android/obb") && !"/".equals(item)) {
                            if (fromProcFiles.contains(item)) {
                                continue;
                            } else if (isInternalPath(item)) {
                                continue;
                            } else {
                                fromProcFiles.add(item);
                                Logger.d("AdapterStorageUtil", " 解析proc获取外卡路径为 {?}", item);
                            }
                        }
                    }
                }
            }
        }
        return fromProcFiles;
    }

    /**
     * Compares every pair (i, j) with i < j and collects the later path of each same-storage pair,
     * then removes those strings. For example, in [A, B, C] where A and C are the same volume, C
     * is removed and A kept. isSameStorage may create and delete temp files on each compared
     * volume.
     */
    private static void removeSameInList(List<String> pathList) {
        if (!(pathList == null || pathList.size() <= 1)) {
            ArrayList<String> sameStorageList = null;
            for (int i = 0; i < pathList.size() - 1; i++) {
                for (int j = i + 1; j < pathList.size(); j++) {
                    if (isSameStorage(pathList.get(i), pathList.get(j))) {
                        if (sameStorageList == null) {
                            sameStorageList = new ArrayList<>();
                        }
                        sameStorageList.add(pathList.get(j));
                    }
                }
            }
            if (sameStorageList != null && sameStorageList.size() > 0) {
                Iterator<String> it = sameStorageList.iterator();
                while (it.hasNext()) {
                    String sameStorage = it.next();
                    if (pathList.contains(sameStorage)) {
                        Logger.d("AdapterStorageUtil", "checkIsSameInList 去掉重复的路径 = {?}", sameStorage);
                        // remove(Object) deletes the first equal string, so with duplicates such
                        // as [A, A] one A survives.
                        pathList.remove(sameStorage);
                        Logger.d("AdapterStorageUtil", " 排重外卡路径 {?}", sameStorage);
                    }
                }
                sameStorageList.clear();
            }
        }
    }

    /**
     * Both lists are changed in place through their iterators. For each proc path, reflect paths
     * lying under it are dropped; if a reflect path lies under the proc path instead, the proc
     * path is dropped. Matching uses contains on the path plus "/", so a nested segment anywhere
     * in the string counts.
     */
    private static void filterOverlapPaths(List<String> procDataList, List<String> reflectDataList) {
        if (reflectDataList.size() > 0 && procDataList.size() > 0) {
            Iterator<String> procIt = procDataList.iterator();
            Iterator<String> refIt = reflectDataList.iterator();
            while (procIt.hasNext()) {
                String procData = procIt.next();
                while (refIt.hasNext()) {
                    String refData = refIt.next();
                    // For example proc "/storage/usb/sub" and reflect "/storage/usb": the proc
                    // path contains "/storage/usb/", so the reflect entry is removed and the
                    // deeper proc path kept.
                    if (procData.contains(refData + "/") || procData.equals(refData)) {
                        refIt.remove();
                        Logger.d("AdapterStorageUtil", "proc包含反射的路径，删除反射路径 == {?}", refData);
                    } else if (refData.contains(procData + "/") || procData.equals(refData)) {
                        procIt.remove();
                        Logger.d("AdapterStorageUtil", "反射包含proc的路径，删除proc路径 == {?}", procData);
                        // Once this proc path is removed, no further reflect paths are compared
                        // against it.
                        break;
                    }
                }
                // The reflect iterator is restarted for the next proc path; when the reflect list
                // is empty the exhausted iterator makes the inner loop a no-op.
                if (reflectDataList.size() > 0) {
                    refIt = reflectDataList.iterator();
                }
            }
        }
    }

    /**
     * Looks under root plus dataDirPath, for example "<root>/amapauto/data". It returns true as
     * soon as any regular file exists anywhere beneath it; directories that hold nothing count as
     * no data.
     */
    public static boolean hasMapData(String path) {
        path = FileUtils.replaceIllegalChar(path);
        boolean hasData = hasAnyFile(new File(path, dataDirPath));
        Logger.d("AdapterStorageUtil", " hasData 检测是否有地图数据 path={?},hasData={?}", path, Boolean.valueOf(hasData));
        return hasData;
    }

    /**
     * Depth-first search that stops at the first regular file. A null listing, as for an
     * unreadable directory, counts as empty.
     */
    private static boolean hasAnyFile(File f) {
        if (f != null && f.exists() && f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (!(".".equals(file.getName()) || "..".equals(file.getName()))) {
                        if (file.isFile()) {
                            return true;
                        }
                        if (file.isDirectory() && hasAnyFile(file)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * DATA needs a writable root that holds map data. UPDATE needs detail_list to exist as a
     * regular file. LOG needs an amapautolog directory and a writable root. Any other type returns
     * false without logging.
     */
    public static boolean hasDataOfType(String path, SearchType type) {
        path = FileUtils.replaceIllegalChar(path);
        String message;
        if (SearchType.DATA == type) {
            Logger.d("AdapterStorageUtil", " 检测是否有地图数据 {?}", path);
            if (!checkWritable(path)) {
                Logger.d("AdapterStorageUtil", " {?} 不可读写", path);
                return false;
            }
            return hasMapData(path);
        }
        if (SearchType.UPDATE == type) {
            Logger.d("AdapterStorageUtil", " 检测是否有升级数据 {?}", path);
            path = FileUtils.replaceIllegalChar(path);
            File file = new File(path, detailListPath);
            if (file != null && file.exists() && file.isFile()) {
                if (isSameStorage("", path)) {
                    return false;
                }
                return !TextUtils.isEmpty(path);
            }
            message = " detail_list不存在";
        } else {
            if (SearchType.LOG != type) {
                return false;
            }
            Logger.d("AdapterStorageUtil", " 检测是否有日志数据 {?}", path);
            path = FileUtils.replaceIllegalChar(path);
            File logDir = new File(path, logDirName);
            if (logDir != null && logDir.exists() && logDir.isDirectory() && checkWritable(path)) {
                return true;
            }
            message = " amapautolog不存在";
        }
        Logger.d("AdapterStorageUtil", message);
        return false;
    }

    /**
     * Paths count as the same storage when the strings are equal, or when both report the same
     * total space and a temp file created under the first is visible under the second. If the
     * sizes match but the probe file cannot be created or throws, it still returns true. Different
     * total sizes mean false.
     */
    public static boolean isSameStorage(String path1, String path2) {
        StringBuilder st = new StringBuilder();
        st.append(path1);
        st.append(" and ");
        st.append(path2);
        st.append(" check isSame:");
        if (TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2)) {
            st.append(false);
            Logger.d("AdapterStorageUtil", st.toString());
            return false;
        } else if (path1.equals(path2)) {
            st.append(true);
            Logger.d("AdapterStorageUtil", st.toString());
            return true;
        } else {
            File file1 = new File(FileUtils.replaceIllegalChar(path1));
            File file2 = new File(FileUtils.replaceIllegalChar(path2));
            if (file1.getTotalSpace() == file2.getTotalSpace()) {
                // Equal sizes: a temp file created under one path must show up under the other
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(System.currentTimeMillis());
                stringBuilder.append(".txt");
                String tempName = stringBuilder.toString();
                // The name is built from the current time, for example "1700000000000.txt", so an
                // older file is unlikely to be mistaken for the probe. It is deleted right after
                // the check.
                File tempFile1 = new File(file1, tempName);
                File tempFile2 = new File(file2, tempName);
                try {
                    if (tempFile1.createNewFile()) {
                        boolean isSame = tempFile2.exists();
                        tempFile1.delete();
                        st.append(isSame);
                        st.append(" space equal");
                        Logger.d("AdapterStorageUtil", st.toString());
                        return isSame;
                    }
                } catch (Exception e) {
                    Logger.d("AdapterStorageUtil", "isSame Exception={?}", e.toString());
                }
                st.append(true);
                st.append(" space equal2");
                return true;
            }
            st.append(false);
            Logger.d("AdapterStorageUtil", st.toString());
            return false;
        }
    }

    /**
     * Rejects null and any path under /storage/emulated/legacy outright. It then needs an existing
     * path, optional read access and an optional write probe, and finally a non-empty volume with
     * enough free space. Any exception gives false and is reported.
     */
    public static boolean isValidatePath(String path, boolean checkRead, boolean checkWrite) {
        long blockCount;
        long blockSize;
        long avblockCount;
        Logger.d("AdapterStorageUtil", "isValidatePath path={?},checkRead={?},checkWrite={?}", path, Boolean.valueOf(checkRead), Boolean.valueOf(checkWrite));
        if (path == null || path.startsWith("/storage/emulated/legacy")) {
            Logger.d("AdapterStorageUtil", "isValidatePath 校验路径 = {?}，result = {?}", path, Boolean.valueOf(false));
            return false;
        }
        try {
            path = FileUtils.replaceIllegalChar(path);
            File tempFile = new File(path);
            // getDiskStats returns {blockCount, availableBlocks, blockSize}, all zeros if StatFs
            // rejects the path, which then fails the space test below.
            long[] sizeInfo = getDiskStats(path);
            blockCount = sizeInfo[0];
            blockSize = sizeInfo[2];
            avblockCount = sizeInfo[1];
            // Index 2 is the block size, used both for the total and for the available product.
            long avblockSize = sizeInfo[2];
            if (!tempFile.exists()) {
                Logger.d("AdapterStorageUtil", "isValidatePath 校验路径 = {?},tempFile.canRead() ={?},tempFile.exists() = {?}", path, Boolean.valueOf(tempFile.canRead()), Boolean.valueOf(tempFile.exists()));
                return false;
            }
            if (checkRead && !tempFile.canRead()) {
                Logger.d("AdapterStorageUtil", "isValidatePath 校验路径 = {?},不可读", path);
                return false;
            }
            if (checkWrite) {
                path = FileUtils.replaceIllegalChar(path);
                File probeFile = new File(path, "AutoPathTempFile" + System.currentTimeMillis() + ".txt");
                // A leftover probe file with this name is deleted here, before the create
                // probe.
                if (probeFile.exists()) {
                    probeFile.delete();
                }
                boolean createNewFile = probeFile.createNewFile();
                Logger.d("AdapterStorageUtil", "isValidatePath 校验路径 = {?},createNewFile={?}", path, Boolean.valueOf(createNewFile));
                if (!createNewFile) {
                    Logger.d("AdapterStorageUtil", "isValidatePath 校验路径 = {?},不可写,createNewFile false", path);
                    return false;
                }
                probeFile.delete();
                Logger.d("AdapterStorageUtil", "isValidatePath 校验路径 = {?},可写", path);
            }
            // Needs a non-empty volume with at least 5 MB available
            if (blockCount * blockSize > 0 && avblockCount * avblockSize >= 5242880) {
                Logger.d("AdapterStorageUtil", "isValidatePath 校验路径 = {?}，result = {?}", path, Boolean.valueOf(true));
                return true;
            }
            Logger.d("AdapterStorageUtil", "isValidatePath 校验路径 = {?}, 空间小于5M", path);
            return false;
        } catch (Exception e) {
            Logger.d("AdapterStorageUtil", "isValidatePath path={?};校验路径发生异常 = {?}", path, e.getMessage());
            ExceptionReporter.report(e);
            return false;
        }
    }

    /**
     * usableType 0 gathers USB, then inner, then map data paths in that order; 1, 2 and 3 select
     * one group each. Any other value, or an empty result, returns null instead of an empty array.
     */
    public static StorageInfo[] getDiskInfoList(int usableType) {
        List<StorageEntry> storageList = new ArrayList<>();
        Logger.d("AdapterStorageUtil", "[getDiskInfoList] type={?}", Integer.valueOf(usableType));
        switch (usableType) {
            case 0:
                storageList.addAll(getUsbStorageList());
                storageList.addAll(getInnerStorageList());
                storageList.addAll(getMapDataStorageList());
                break;
            case 1:
                storageList.addAll(getInnerStorageList());
                break;
            case 2:
                storageList.addAll(getUsbStorageList());
                break;
            case 3:
                storageList.addAll(getMapDataStorageList());
                break;
        }
        int size = storageList.size();
        Logger.d("AdapterStorageUtil", "[getDiskInfoList] storageList.size()={?}", Integer.valueOf(size));
        StorageInfo[] diskInfos = null;
        if (size <= 0) {
            Logger.d("AdapterStorageUtil", "Auto_Exception_Info_{?}", 201021001);
        } else {
            diskInfos = new StorageInfo[size];
            for (int i = 0; i < size; i++) {
                StorageEntry entry = storageList.get(i);
                StorageInfo info = getDiskInfo(entry.path);
                // The entry's path and type tag overwrite those fields of the size record, so
                // isExternalCard here reflects the list the path came from.
                info.path = entry.path;
                info.isExternalCard = entry.storageType;
                diskInfos[i] = info;
                Logger.d("AdapterStorageUtil", "[getDiskInfoList] path={?},storageType={?}", entry.path, Integer.valueOf(entry.storageType));
            }
        }
        return diskInfos;
    }

    /**
     * Requires an existing directory. Its result comes from actually creating and deleting a
     * timestamp-named probe entry; failures and exceptions give false.
     */
    public static boolean checkWritable(String path) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Logger.d("AdapterStorageUtil", "当前设备版本号 -- {?}", Integer.valueOf(currentapiVersion));
        Logger.d("AdapterStorageUtil", " 检查写状态 {?}", path);
        if (!TextUtils.isEmpty(path)) {
            path = FileUtils.replaceIllegalChar(path);
            File rootDir = new File(path);
            if (!rootDir.exists()) {
                Logger.d("AdapterStorageUtil", "al_path_unwriteable path={?} 检查写状态，文件或文件夹不存在", path);
                return false;
            } else if (rootDir.isDirectory()) {
                String tempFileName;
                StringBuilder stringBuilder;
                String dirPath;
                File tempFile;
                // API 23+ probes with a temp directory, older versions with a temp file
                if (currentapiVersion >= 23) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("AutoPathTempDir");
                    stringBuilder.append(System.currentTimeMillis());
                    tempFileName = stringBuilder.toString();
                    dirPath = FileUtils.replaceIllegalChar(path);
                    tempFile = new File(dirPath, tempFileName);
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("AutoPathTempFile");
                    stringBuilder.append(System.currentTimeMillis());
                    stringBuilder.append(".txt");
                    tempFileName = stringBuilder.toString();
                    dirPath = FileUtils.replaceIllegalChar(path);
                    tempFile = new File(dirPath, tempFileName);
                }
                try {
                    // If an entry with the probe name already exists, no probe is made and the
                    // result is whether that entry could be deleted.
                    if (tempFile.exists()) {
                        return tempFile.delete();
                    }
                    boolean createSucc;
                    if (currentapiVersion >= 23) {
                        createSucc = tempFile.mkdirs();
                        Logger.d("AdapterStorageUtil", " 检查写状态，创建文件夹是否成功={?}", Boolean.valueOf(createSucc));
                    } else {
                        createSucc = tempFile.createNewFile();
                        Logger.d("AdapterStorageUtil", " 检查写状态，创建文件是否成功={?}", Boolean.valueOf(createSucc));
                    }
                    if (createSucc) {
                        // The probe is deleted after a successful create, and the delete result is
                        // only logged, so true is returned even if cleanup fails.
                        Logger.d("AdapterStorageUtil", " 检查写状态，deleteSucc={?}", Boolean.valueOf(tempFile.delete()));
                        return true;
                    }
                    Logger.d("AdapterStorageUtil", "al_path_unwriteable path={?} 检查写状态，不可写", dirPath);
                    return false;
                } catch (IOException e) {
                    Logger.d("AdapterStorageUtil", "al_path_unwriteable path={?} 检查写状态，不可写 {?}", dirPath, e.toString());
                } catch (IllegalArgumentException e) {
                    Logger.d("AdapterStorageUtil", "al_path_unwriteable path={?} 参数错误，检查写状态，不可写  {?}", dirPath, e.toString());
                }
            } else {
                Logger.d("AdapterStorageUtil", "al_path_unwriteable path={?} 检查写状态，不是目录", path);
                return false;
            }
        }
        return false;
    }

    /**
     * Requires an existing directory. A directory that lists at least one child counts as
     * readable. An empty or unlistable one falls back to File.canRead.
     */
    public static boolean checkReadable(String path) {
        boolean result = false;
        Logger.d("AdapterStorageUtil", " 检查读状态 {?}", path);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        path = FileUtils.replaceIllegalChar(path);
        File rootDir = new File(path);
        File[] list;
        if (!rootDir.exists()) {
            Logger.d("AdapterStorageUtil", "al_path_unreadable path={?} 检查读状态，文件或文件夹不存在", path);
        } else if (rootDir.isDirectory()) {
            list = rootDir.listFiles();
            if (list == null || list.length <= 0) {
                result = rootDir.canRead();
            } else {
                result = true;
            }
            return result;
        } else {
            Logger.d("AdapterStorageUtil", "al_path_unreadable path={?} 检查读状态，不是目录", path);
        }
        return false;
    }

    public static StorageEntry getInnerStorageInfo() {
        StorageEntry innerStoragePath = new StorageEntry(getInnerPath(), 0);
        return innerStoragePath;
    }

    public static String getInnerPath() {
        // Channel value 40004 supplies the inner card path; when it is empty the primary external
        // storage directory is used, so the result is not empty in practice.
        String innerPath = ChannelManager.getInstance().getStringValue(40004);
        if (TextUtils.isEmpty(innerPath)) {
            Logger.d("AdapterStorageUtil", "getInnerPath GET_SDCARD_PATH is null");
            innerPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        Logger.d("AdapterStorageUtil", "getInnerPath ES获取的内卡路径为 {?}", innerPath);
        return innerPath;
    }

    public static String getMapDataPath() {
        // Channel value 40005; may be null or empty, in which case getMapDataStorageList adds
        // nothing.
        String mapPath = ChannelManager.getInstance().getStringValue(40005);
        Logger.d("AdapterStorageUtil", "getAdapterMapDataPath = {?}", mapPath);
        return mapPath;
    }

    /**
     * Derives the app's private data root from the database directory's parent. For example
     * "/data/user/0/pkg/databases" gives "/data/user/0/pkg". If the parent is not named databases,
     * the database directory itself is returned.
     */
    public static String getDataDataPath() {
        File dbFile = AppContextHolder.getInstance().getContext().getDatabasePath("test.db").getParentFile();
        String localDataRootPath;
        if (dbFile.getAbsolutePath().endsWith("databases")) {
            localDataRootPath = dbFile.getParent();
        } else {
            localDataRootPath = dbFile.getAbsolutePath();
        }
        Logger.d("AdapterStorageUtil", "getDataDataPath: {?},", localDataRootPath);
        return localDataRootPath;
    }

    /**
     * Uses the int-returning StatFs methods widened to long; any IllegalArgumentException from
     * StatFs yields all zeros rather than an exception.
     */
    private static long[] getDiskStats(String pathStr) {
        try {
            StatFs fs = new StatFs(pathStr);
            return new long[]{(long) fs.getBlockCount(), (long) fs.getAvailableBlocks(), (long) fs.getBlockSize()};
        } catch (IllegalArgumentException e) {
            return new long[]{0, 0, 0};
        }
    }

    /**
     * Sizes are in KB. For example, 4096-byte blocks with 1,000,000 total and 250,000 available
     * give totalSize 4,000,000, availableSize 1,000,000 and usedSize 3,000,000. On any failure
     * totalSize is -1 and the record is still returned.
     */
    public static StorageInfo getDiskInfo(String path) {
        StorageInfo sdCard = new StorageInfo();
        Logger.d("AdapterStorageUtil", "getDiskInfo path:{?}", path);
        try {
            StatFs sf = new StatFs(path);
            long blockSize;
            long blockCount;
            long blockLeft;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Logger.d("AdapterStorageUtil", "StatFs calSizeInfo SDK_INT >= JELLY_BEAN_MR2");
                blockSize = sf.getBlockSizeLong();
                blockCount = sf.getBlockCountLong();
                blockLeft = sf.getAvailableBlocksLong();
            } else {
                blockSize = (long) sf.getBlockSize();
                blockCount = (long) sf.getBlockCount();
                blockLeft = (long) sf.getAvailableBlocks();
            }
            sdCard.totalSize = (blockCount * blockSize) / 1024;
            sdCard.availableSize = (blockLeft * blockSize) / 1024;
            sdCard.usedSize = ((blockCount - blockLeft) * blockSize) / 1024;
            Logger.d("AdapterStorageUtil", "StatFs sdCard.availableSize={?},usedSize=={?}", Long.valueOf(sdCard.availableSize), Long.valueOf(sdCard.usedSize));
            // When native flag 1003 is false, available space comes from File.getUsableSpace
            // instead and used is recomputed as total minus that value.
            if (!AndroidAdapterConfiger.nativeGetBooleanValue(1003)) {
                sdCard.availableSize = new File(path).getUsableSpace() / 1024;
                sdCard.usedSize = sdCard.totalSize - sdCard.availableSize;
                Logger.d("AdapterStorageUtil", "no ext4 sdCard.availableSize={?},usedSize=={?}", Long.valueOf(sdCard.availableSize), Long.valueOf(sdCard.usedSize));
            }
            return sdCard;
        } catch (Throwable e) {
            Logger.d("AdapterStorageUtil", e.getMessage(), e);
            sdCard.totalSize = -1;
            return sdCard;
        }
    }

    /**
     * Every writable-or-readable path from getAllWritablePaths is tagged type 1. This path
     * acquires LOCK, and an exception yields whatever entries were built so far.
     */
    public static List<StorageEntry> getUsbStorageList() {
        List<StorageEntry> lists = new ArrayList<>();
        try {
            Context cxt = AppContextHolder.getInstance().getContext().getApplicationContext();
            List<ExternalCardInfo> pathInfoList = getAllWritablePaths(cxt);
            if (pathInfoList != null && pathInfoList.size() > 0) {
                for (ExternalCardInfo info : pathInfoList) {
                    if (info != null) {
                        String path = info.getSdPath();
                        if (!TextUtils.isEmpty(path)) {
                            lists.add(new StorageEntry(path, 1));
                            Logger.d("AdapterStorageUtil", "[getAdapterAllUsbStorage] extend card path = {?}", path);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("AdapterStorageUtil", "[getAdapterAllUsbStorage]", e);
        }
        return lists;
    }

    public static List<StorageEntry> getMapDataStorageList() {
        List<StorageEntry> storageList = new ArrayList<>();
        String mapdataPath = getMapDataPath();
        if (!TextUtils.isEmpty(mapdataPath)) {
            storageList.add(new StorageEntry(mapdataPath, 2));
        }
        return storageList;
    }

    public static List<StorageEntry> getInnerStorageList() {
        List<StorageEntry> storageList = new ArrayList<>();
        StorageEntry innerPath = getInnerStorageInfo();
        if (innerPath != null) {
            Logger.d("AdapterStorageUtil", "[getAdapterInnerStorage]: inner card path={?}", innerPath.path);
            storageList.add(innerPath);
        }
        return storageList;
    }

    /**
     * A path is internal when either it or the inner path is a string prefix of the other. For
     * example, inner "/storage/emulated/0" and candidate "/storage/emulated" match. Otherwise it
     * falls back to isSameStorage, which may create a temp file.
     */
    private static boolean isInternalPath(String internalPath) {
        if (internalPath == null) {
            return false;
        }
        String innerPath = getInnerPath();
        if (innerPath.startsWith(internalPath) || internalPath.startsWith(innerPath) || internalPath.equals(innerPath)) {
            return true;
        }
        return isSameStorage(internalPath, innerPath);
    }

    /**
     * Refreshes the shared mountEntries from /proc/mounts and returns the first entry whose mount
     * point starts with /proc, or null. For example the line "proc /proc proc rw,relatime 0 0"
     * qualifies.
     */
    private static ExternalCardPaths findProcMount() {
        ExternalCardPaths nearExternalCardPathsEntry = null;
        if (mountEntries != null) {
            mountEntries.clear();
            mountEntries.addAll(readMountEntries());
            if (mountEntries.size() > 0) {
                Iterator<ExternalCardPaths> it = mountEntries.iterator();
                while (it.hasNext()) {
                    ExternalCardPaths ecp = it.next();
                    if (ecp.getRootPath().startsWith("/proc")) {
                        nearExternalCardPathsEntry = ecp;
                        break;
                    }
                }
            }
        }
        return nearExternalCardPathsEntry;
    }

    /**
     * Keeps each line with at least four space-separated fields, storing the whole line and the
     * second field, the mount point. A read error stops reading and returns the lines parsed so
     * far.
     */
    private static ArrayList<ExternalCardPaths> readMountEntries() {
        File file = new File("/proc/mounts");
        ArrayList<ExternalCardPaths> externalCardPaths = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                String[] fields = line.split(" ");
                if (fields != null && fields.length >= 4) {
                    ExternalCardPaths externalCardPath = new ExternalCardPaths();
                    externalCardPath.setExternalPath(line);
                    externalCardPath.setRootPath(fields[1]);
                    externalCardPaths.add(externalCardPath);
                }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ExceptionReporter.report(e);
                }
            }
        }
        return externalCardPaths;
    }

    /**
     * Returns the text before the first occurrence of androidDataPath, or the path unchanged if it
     * does not contain it.
     */
    private static String stripAndroidSuffix(String path) {
        if (path.contains(androidDataPath)) {
            return path.substring(0, path.indexOf(androidDataPath));
        }
        return path;
    }

    /**
     * Prefers the existing directory named after the version under the app's private "version"
     * dir. Otherwise it returns ApplicationInfo.nativeLibraryDir, or an empty string if the
     * context is null.
     */
    public static String getNativeLibPath() {
        Context c = AppContextHolder.getInstance().getContext();
        String libPath = "";
        if (c == null) {
            Logger.d("AdapterStorageUtil", "getNativeLibPath lib path context is null");
            return libPath;
        }
        PackageManager pm = c.getPackageManager();
        try {
            String version = pm.getPackageInfo(c.getPackageName(), 0).versionName;
            // Context.getDir creates the "version" directory if it is missing; only the versioned
            // subdirectory's existence is tested.
            String path = c.getDir("version", 0).getAbsolutePath();
            File file = new File(path, version);
            if (file.exists() && file.isDirectory()) {
                libPath = file.getAbsolutePath();
                Logger.d("AdapterStorageUtil", "getNativeLibPath nativeLibPath={?}", libPath);
                return libPath;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d("AdapterStorageUtil", "getTamperFix path null");
        }
        ApplicationInfo info = AppContextHolder.getInstance().getContext().getApplicationInfo();
        if (info != null) {
            libPath = info.nativeLibraryDir;
            Logger.d("AdapterStorageUtil", "getNativeLibPath nativeLibPath={?}", libPath);
            return libPath;
        }
        Logger.d("AdapterStorageUtil", "getNativeLibPath lib path is null");
        return libPath;
    }

    /**
     * Despite the local names, this is block count times block size, the total volume size in
     * bytes. It returns -1 if StatFs fails; getAllPaths treats both that and 0 as unusable.
     */
    public static long getTotalDiskSpace(String dir) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        long availableBlockSize = 0;
        long totalBlockSize = 0;
        try {
            StatFs fileSizeStats = new StatFs(dir);
            long availableBlockCount;
            if (currentapiVersion >= 18) {
                availableBlockCount = fileSizeStats.getBlockCountLong();
                availableBlockSize = fileSizeStats.getBlockSizeLong();
            } else {
                availableBlockCount = (long) fileSizeStats.getBlockCount();
                availableBlockSize = (long) fileSizeStats.getBlockSize();
            }
            totalBlockSize = availableBlockCount * availableBlockSize;
        } catch (Exception e) {
            Logger.e("AdapterStorageUtil", "getTotalDiskSpace fail path={?}", e, dir);
            return -1L;
        }
        return totalBlockSize;
    }

    /**
     * Exposes the /proc scan with both read and write required, holding LOCK because the parse
     * refills the shared mountEntries list.
     */
    public static List<String> getProcExternalPaths() {
        LOCK.lock();
        try {
            return parseProcFile(true, true);
        } finally {
            LOCK.unlock();
        }
    }

    @Nullable
    public static String resetExternalPath(String path) {
        Logger.d("AdapterStorageUtil", "resetExternalPath path  = {?}", path);
        File[] fileDirs = null;
        if (Build.VERSION.SDK_INT >= 19) {
            fileDirs = AppContextHolder.getInstance().getContext().getExternalFilesDirs(null);
        }
        if (fileDirs != null) {
            String packageName = AppContextHolder.getInstance().getPackageName();
            Logger.d("AdapterStorageUtil", "resetExternalPath file.length ={?}", Integer.valueOf(fileDirs.length));
            for (File file : fileDirs) {
                if (file == null) {
                    Logger.d("AdapterStorageUtil", "resetExternalPath f == null");
                } else {
                    String externalPath = file.getAbsolutePath();
                    Logger.d("AdapterStorageUtil", "resetExternalPath externalPath={?}，packageName={?},path={?}", externalPath, packageName, path);
                    // The root match is a plain string prefix, so a root of "/storage/AB" also
                    // matches dirs under "/storage/ABCD".
                    if (externalPath.contains(packageName) && file.getAbsolutePath().startsWith(path)) {
                        if (OfflineFileUtil.PathErrorType.Useable.equals(OfflineFileUtil.getPathErrorType(externalPath))) {
                            Logger.d("AdapterStorageUtil", "resetExternalPath externalPath ={?}", externalPath);
                            return externalPath;
                        }
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(path);
        sb.append("/Android/data/");
        sb.append(AppContextHolder.getInstance().getPackageName());
        String assemblePath = sb.toString();
        Logger.d("AdapterStorageUtil", "resetExternalPath assemblePath ={?}", assemblePath);
        if (OfflineFileUtil.PathErrorType.Useable.equals(OfflineFileUtil.getPathErrorType(assemblePath))) {
            Logger.d("AdapterStorageUtil", "resetExternalPath useable assemblePath ={?}", assemblePath);
            return assemblePath;
        }
        Logger.d("AdapterStorageUtil", "Auto_Exception_Info_{?},path={?}", Integer.valueOf(201021009), path);
        return null;
    }

    /**
     * Returns usable bytes on the system data partition, or 0 if its path is null.
     */
    public static long getDataUsableSpace() {
        String path = Environment.getDataDirectory().getPath();
        long result = 0;
        if (path != null) {
            File dataDir = new File(path);
            if (dataDir != null) {
                result = dataDir.getUsableSpace();
            }
        }
        return result;
    }
}
