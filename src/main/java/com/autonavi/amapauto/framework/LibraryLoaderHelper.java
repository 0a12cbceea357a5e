/*
 * Configures and starts native library loading for the application on a background thread. init
 * registers each library name with a flag and a list of other names, fixes a load sequence, marks
 * libraries that are already loaded as skipped, and gives the LibraryLoader search directories
 * with priorities. A thread named "LibraryLoader" then runs the loader and counts down a latch
 * that waitFinish blocks on. When a debug directory holds .so files, those libraries are blocked,
 * and a thread named "LibraryCopy" copies them (and any asset libraries) into app-private
 * directories, unblocking each one when it is ready. The "so_version" preferences store the app
 * version and per-file copied sizes so that stale copies can be detected.
 */
package com.autonavi.amapauto.framework;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.os.Build.VERSION;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.offline.AdapterStorageUtil;
import com.autonavi.amapauto.utils.AutoLibraryLoader;
import com.autonavi.amapauto.utils.CRCUtil;
import com.autonavi.amapauto.utils.FileUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;
import com.autonavi.amapauto.utils.ToastHelper;
import com.autonavi.link.LinkSDK;
import com.autonavi.mqtt.manager.PushManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import unnamed.AppContextHolder;
import unnamed.ExceptionReporter;
import unnamed.SelfUpdateManager;
import unnamed.SoLoader;

/**
 * One instance per process; the _init flag makes the setup in init run at most once.
 */
public class LibraryLoaderHelper {
    private static final String KEY_VERSION_CODE = "versioncode";
    private static final String KEY_VERSION_NAME = "versionname";
    /**
     * Each search directory is passed with one of these distinct values (debug -5 up to system 2);
     * how the values rank directories is decided inside LibraryLoader.
     */
    private static final int PRIORITY_APK_LIB = -1;
    private static final int PRIORITY_ASSET = -2;
    private static final int PRIORITY_DEBUG = -5;
    private static final int PRIORITY_EMPTY_LIB = 0;
    private static final int PRIORITY_FALLBACK_LIB = 1;
    private static final int PRIORITY_SYSTEM_LIB = 2;
    private static final int PRIORITY_TAMPER_FIX = -3;
    private static final int PRIORITY_UPDATE = -4;
    /**
     * Preferences file holding "versionname" and "versioncode", plus one long per copied file
     * keyed by its file name, such as "libGNet.so".
     */
    private static final String SO_VERSION = "so_version";
    private static final String TAG = "LibraryLoaderHelper";
    private static LibraryLoaderHelper _instance = null;
    private Application _application;
    private ArrayList<String> _assetLib;
    private String _assetLibDstPath;
    private String _dataPath;
    private HashSet<String> _debugLib;
    private String _debugLibDstPath;
    private String _debugLibSrcPath;
    /**
     * Counted down once, in the finally block of the load thread, so waitFinish returns whether
     * loading succeeds or throws.
     */
    private CountDownLatch _finishLatch;
    private boolean _init = false;
    private LibraryLoader _loader;
    private boolean _needUpdate;
    /**
     * Stays null until setOrder runs; asyncCopy walks this array, so setOrder must come before it,
     * as it does in init.
     */
    private String[] _order = null;
    private String[] _skipMaybe;
    /**
     * These names are always reported to the loader as loaded by setSkip, and they are ignored by
     * the debug-directory scan.
     */
    private String[] _skipMust = {"base_utils", "GPlatformInterface", "AutoCrypto", "AutoSSL", "third_party_libs", "GComm3rd"};
    /**
     * Names that blockLibrary must never treat as debug libraries.
     */
    private ArrayList<String> _skips;
    private String _tamperFixLibPath;
    private String _updateLibPath;

    /**
     * Runs on the first getInstance call; it resolves the data directory and points TurboDiagnose
     * at it before anything else touches that directory.
     */
    private LibraryLoaderHelper() {
        this._skipMaybe = new String[]{"GNet", "GLogSpy", "UpdateMng"};
        this._dataPath = null;
        this._needUpdate = false;
        this._updateLibPath = null;
        this._tamperFixLibPath = null;
        this._assetLibDstPath = null;
        this._assetLib = new ArrayList<>();
        this._debugLibSrcPath = null;
        this._debugLibDstPath = null;
        this._debugLib = new HashSet<>();
        this._finishLatch = new CountDownLatch(1);
        this._application = null;
        this._skips = new ArrayList<>();
        this._loader = new LibraryLoader();
        this._dataPath = AdapterStorageUtil.getDataDataPath();
        TurboDiagnose diagnose = TurboDiagnose.getInstance();
        diagnose.setConfigPath(this._dataPath);
        diagnose.init();
    }

    /**
     * Lazy creation without locking.
     */
    public static LibraryLoaderHelper getInstance() {
        if (_instance == null) {
            _instance = new LibraryLoaderHelper();
        }
        return _instance;
    }

    /**
     * Registers each name with an integer flag of 0 or 1 and an optional array of other registered
     * names; for example, GComm3rd is given GPlatformInterface, AutoSSL and third_party_libs. What
     * the flag and the array mean is decided by LibraryLoader.
     */
    private void registerLibrary() {
        this._loader.registerLibrary("base_utils", 0, null);
        this._loader.registerLibrary("GPlatformInterface", 0, null);
        this._loader.registerLibrary("AutoCrypto", 0, null);
        this._loader.registerLibrary("AutoSSL", 0, new String[]{"AutoCrypto"});
        this._loader.registerLibrary("third_party_libs", 0, null);
        this._loader.registerLibrary("GComm3rd", 0, new String[]{"GPlatformInterface", "AutoSSL", "third_party_libs"});
        this._loader.registerLibrary("GAdaptorInterface", 0, new String[]{"base_utils", "GComm3rd"});
        this._loader.registerLibrary("Eaglet", 1, null);
        this._loader.registerLibrary("isstts", 0, null);
        this._loader.registerLibrary("GNet", 0, new String[]{"GPlatformInterface", "AutoSSL", "base_utils", "third_party_libs"});
        this._loader.registerLibrary("GLogSpy", 0, new String[]{"GComm3rd", "GNet"});
        this._loader.registerLibrary("GAdaptor", 1, new String[]{"base_utils", "GComm3rd", "isstts", "LogSpy"});
        this._loader.registerLibrary("UpdateMng", 1, new String[]{"GLogSpy"});
        this._loader.registerLibrary("GFrame", 0, new String[]{"GLogSpy"});
        this._loader.registerLibrary("mqtt_jni", 1, new String[]{"AutoSSL"});
        this._loader.registerLibrary("GEhpOutputAdapter", 1, null);
        this._loader.registerLibrary("GEhpIpc", 0, new String[]{"GPlatformInterface", "base_utils", "third_party_libs"});
        this._loader.registerLibrary("GEhp", 0, new String[]{"GEhpIpc"});
        this._loader.registerLibrary("GNaviDice", 0, new String[]{"base_utils", "third_party_libs"});
        this._loader.registerLibrary("ARDrive", 0, new String[]{"base_utils", "third_party_libs"});
        this._loader.registerLibrary("Gbl", 0, new String[]{"GNaviDice", "GLogSpy", "GComm3rd", "mqtt_jni"});
        this._loader.registerLibrary("GEhpOutput", 1, new String[]{"Gbl"});
        this._loader.registerLibrary("ifly_aime_gd", 0, null);
        this._loader.registerLibrary("hsl", 0, new String[]{"GAdaptorInterface", "GAdaptor", "Gbl", "ifly_aime_gd"});
        this._loader.registerLibrary("Common", 0, new String[]{"GFrame", "hsl"});
        this._loader.registerLibrary("EagletEx", 0, new String[]{"GAdaptorInterface", "GAdaptor", "GFrame"});
        this._loader.registerLibrary("autonavi", 0, new String[]{"Common"});
        this._loader.registerLibrary("ContentProvider", 1, new String[]{"GFrame", "hsl"});
        this._loader.registerLibrary("InstrumentPannelLarge", 0, new String[]{"Common"});
        this._loader.registerLibrary("InstrumentPannelSmall", 0, new String[]{"Common"});
        this._loader.registerLibrary("Widget", 0, new String[]{"Common"});
        this._loader.registerLibrary("BlueBird", 0, new String[]{"GAdaptorInterface"});
    }

    /**
     * Hands the loader a fixed sequence of 25 names. EagletEx, autonavi, ContentProvider,
     * InstrumentPannelLarge, InstrumentPannelSmall, Widget and BlueBird are registered but left
     * out of it. EagletEx and autonavi are loaded explicitly after the loader runs.
     */
    private void setOrder() {
        ArrayList<String> order = new ArrayList<>();
        order.add("base_utils");
        order.add("GPlatformInterface");
        order.add("AutoCrypto");
        order.add("AutoSSL");
        order.add("third_party_libs");
        order.add("GComm3rd");
        order.add("GAdaptorInterface");
        order.add("Eaglet");
        order.add("isstts");
        order.add("GNet");
        order.add("GLogSpy");
        order.add("GAdaptor");
        order.add("UpdateMng");
        order.add("GFrame");
        order.add("mqtt_jni");
        order.add("GNaviDice");
        order.add("ARDrive");
        order.add("GEhpOutputAdapter");
        order.add("GEhpIpc");
        order.add("GEhp");
        order.add("Gbl");
        order.add("GEhpOutput");
        order.add("ifly_aime_gd");
        order.add("hsl");
        order.add("Common");
        // Kept as a field because asyncCopy copies and unblocks libraries in this same sequence.
        this._order = order.toArray(new String[0]);
        this._loader.setOrder(this._order);
    }

    /**
     * Libraries in _skipMust are always reported as loaded. Those in _skipMaybe are reported only
     * when AutoLibraryLoader says they are already loaded. Every reported name also goes into
     * _skips.
     */
    private void setSkip() {
        for (String libName : this._skipMust) {
            this._loader.loadedLibrary(libName);
            this._skips.add(libName);
        }
        for (String libName : this._skipMaybe) {
            if (AutoLibraryLoader.hasLoadLibrary(libName)) {
                this._loader.loadedLibrary(libName);
                this._skips.add(libName);
            }
        }
        // These two are added only to _skips and are not reported as loaded, so all they do is
        // keep the debug scan from picking them up.
        this._skips.add("runtime_detector");
        this._skips.add("turbo");
    }

    /**
     * Directories that do not exist are left out silently, so the loader only sees paths that are
     * present at init time.
     */
    private void addLibraryPath(String path, int priority) {
        if (new File(path).exists()) {
            this._loader.addLibraryPath(path, priority);
        }
    }

    /**
     * Unlike addLibraryPath, this creates the directory if it is missing, so the debug destination
     * is registered before asyncCopy has written anything into it.
     */
    private void addExistLibraryPath(String path, int priority) {
        File dst = new File(path);
        if (!dst.exists()) {
            dst.mkdirs();
        }
        this._loader.addLibraryPath(path, priority);
    }

    /**
     * The library stays blocked until asyncCopy copies it from assets and calls unblockLibrary.
     */
    private void addAssetLib(String libName) {
        this._assetLib.add(libName);
        this._loader.blockLibrary(libName);
    }

    private void addDebugLib(String libName) {
        this._debugLib.add(libName);
        this._loader.blockLibrary(libName);
    }

    /**
     * Removes the first match and returns at once; continuing the iteration after a remove would
     * throw ConcurrentModificationException.
     */
    private boolean pollAsset(String libName) {
        Iterator it = this._assetLib.iterator();
        while (it.hasNext()) {
            String item = (String) it.next();
            if (item.equals(libName)) {
                this._assetLib.remove(item);
                return true;
            }
        }
        return false;
    }

    /**
     * Removing the name here means that the later loop in asyncCopy over _debugLib only sees debug
     * libraries that are not in _order.
     */
    private boolean pollDebug(String libName) {
        if (!this._debugLib.contains(libName)) {
            return false;
        }
        this._debugLib.remove(libName);
        return true;
    }

    /**
     * Calls VMRuntime.getRuntime().is64Bit() through reflection. Below API 21, on any missing
     * piece or exception, or on a non-Boolean result, it returns false, and init then registers
     * /system/lib instead of /system/lib64.
     */
    private static boolean is64BitImpl() {
        boolean is64Bit = false;
        try {
            if (VERSION.SDK_INT < 21) {
                is64Bit = false;
            } else {
                Class<?> clazz = Class.forName("dalvik.system.VMRuntime");
                if (clazz == null) {
                    is64Bit = false;
                } else {
                    Method currentRuntime = clazz.getDeclaredMethod("getRuntime", new Class[0]);
                    if (currentRuntime == null) {
                        is64Bit = false;
                    } else {
                        Object vmRuntime = currentRuntime.invoke(null, new Object[0]);
                        if (vmRuntime == null) {
                            is64Bit = false;
                        } else {
                            Method is64BitMethod = clazz.getDeclaredMethod("is64Bit", new Class[0]);
                            if (is64BitMethod == null) {
                                is64Bit = false;
                            } else {
                                Object result = is64BitMethod.invoke(vmRuntime, new Object[0]);
                                if ((result instanceof Boolean ? ((Boolean) result).booleanValue() : false)) {
                                    is64Bit = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        return is64Bit;
    }

    /**
     * Clears the asset destination whenever the stored version name or code is missing or differs
     * from the installed package. For example, a stored code of 5 against an installed code of 6
     * deletes and recreates the directory, then stores 6. If the package lookup fails, "" and 0
     * are compared and stored, so the next run finds an empty stored name and clears the directory
     * again.
     */
    private void verifyAsset() {
        SharedPreferences sp = this._application.getSharedPreferences(SO_VERSION, 0);
        String currentVersionName = sp.getString(KEY_VERSION_NAME, null);
        int currentVersionCode = sp.getInt(KEY_VERSION_CODE, -1);
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo pinfo = this._application.getPackageManager().getPackageInfo(this._application.getPackageName(), 0);
            versionName = pinfo.versionName;
            versionCode = pinfo.versionCode;
        } catch (Exception e) {
            Logger.e(TAG, "verifyAsset getAppVersionName:", e);
        }
        Logger.d(TAG, "verifyAsset spVersionName={?},spVersionCode={?},versionName={?},versionCode={?}", currentVersionName, Integer.valueOf(currentVersionCode), versionName, Integer.valueOf(versionCode));
        // A stored code of -1 is the default for a missing key, so a first run always counts as a
        // mismatch.
        if (TextUtils.isEmpty(currentVersionName) || currentVersionCode == -1 || !currentVersionName.equals(versionName) || versionCode != currentVersionCode) {
            File dst = new File(this._assetLibDstPath);
            if (dst.exists()) {
                FileUtils.deleteFile(dst);
                // The directory is recreated only if it existed before; an absent directory is
                // left absent.
                dst.mkdirs();
            }
            Editor editor = sp.edit();
            editor.putString(KEY_VERSION_NAME, versionName);
            editor.putInt(KEY_VERSION_CODE, versionCode);
            editor.commit();
        }
    }

    /**
     * Builds "lib<name>.so", reads it from assets under "LateLibrary/", and writes it to
     * _assetLibDstPath plus the file name, which is joined with no separator. A missing file is
     * copied, and if the CRC check fails it is copied once more, with an error logged only when
     * the second attempt also fails. An existing file is copied again when its recorded size is
     * absent, zero or different from its length.
     */
    private void copyAsset(String libName) {
        SharedPreferences sp = this._application.getSharedPreferences(SO_VERSION, 0);
        StringBuilder sb = new StringBuilder();
        sb.append("lib");
        sb.append(libName);
        sb.append(".so");
        String soName = sb.toString();
        StringBuilder assetPathBuilder = new StringBuilder();
        assetPathBuilder.append("LateLibrary/");
        assetPathBuilder.append(soName);
        String assetPath = assetPathBuilder.toString();
        StringBuilder destBuilder = new StringBuilder();
        destBuilder.append(this._assetLibDstPath);
        destBuilder.append(soName);
        String dest = destBuilder.toString();
        File file = new File(dest);
        if (!file.exists()) {
            if (!copyAssetSoError(soName, assetPath, dest)) {
                return;
            }
            // Retry once before reporting the failure.
            if (copyAssetSoError(soName, assetPath, dest)) {
                StringBuilder message = new StringBuilder();
                message.append("copyAsset:");
                message.append(soName);
                logException(message.toString(), new Exception("custom so copy fail again"));
            }
        } else {
            // The size is recorded by copyAssetSoError only after a copy passes its CRC check. A
            // default of 0 therefore forces a recopy of a file whose earlier copy never succeeded;
            // for example, a stored 0 against a length of 4096 recopies.
            long spSoSize = sp.getLong(soName, 0);
            long fileLength = file.length();
            Logger.d(TAG, "copyAsset spSoSize={?},length={?}", Long.valueOf(spSoSize), Long.valueOf(fileLength));
            if (fileLength <= 0 || spSoSize <= 0 || spSoSize != fileLength) {
                if (copyAssetSoError(soName, assetPath, dest)) {
                    StringBuilder message = new StringBuilder();
                    message.append("copyAsset:");
                    message.append(soName);
                    logException(message.toString(), new Exception("custom so copy fail"));
                }
            }
        }
    }

    // Returns true when the copied file fails the CRC check; on success the size is stored.
    private boolean copyAssetSoError(String soName, String assetPath, String dest) {
        // A zero CRC, a zero size, or a CRC different from one recomputed over the written file
        // all count as failure, and in that case no size is stored.
        CRCUtil.FileInfo fileInfo = CRCUtil.copyFilesFromAssets(this._application, assetPath, dest);
        File destFile = new File(dest);
        Logger.d(TAG, "copySo fileInfo.crc32Val={?},fileInfo.size={?}", Long.valueOf(fileInfo.crc32Val), Long.valueOf(fileInfo.size));
        if (fileInfo.crc32Val == 0 || fileInfo.size == 0 || fileInfo.crc32Val != CRCUtil.getCRC32(destFile)) {
            return true;
        }
        // Stored under the file name so that copyAsset can later compare it with the length on
        // disk.
        Editor editor = this._application.getSharedPreferences(SO_VERSION, 0).edit();
        editor.putLong(soName, fileInfo.size);
        editor.commit();
        return false;
    }

    /**
     * Runs the copy on a thread named "LibraryCopy". With no debug libraries, it verifies the
     * version, then copies and unblocks each asset library. Otherwise it walks _order, draining
     * both sets so that each library is copied and unblocked in sequence. Debug libraries left
     * over afterwards are handled at the end. A library that is both an asset and a debug library
     * is copied from both sources but unblocked once.
     */
    private void asyncCopy() {
        new Thread(new Runnable() {
            public void run() {
                Log.i(LibraryLoaderHelper.TAG, "asyncCopy begin");
                // The version check clears the asset directory, so it runs before any asset copy
                // and is skipped when there are no asset libraries to copy.
                if (LibraryLoaderHelper.this._debugLib.isEmpty()) {
                    LibraryLoaderHelper.this.verifyAsset();
                    for (String libName : LibraryLoaderHelper.this._assetLib) {
                        LibraryLoaderHelper.this.copyAsset(libName);
                        LibraryLoaderHelper.this._loader.unblockLibrary(libName);
                    }
                } else {
                    if (!LibraryLoaderHelper.this._assetLib.isEmpty()) {
                        LibraryLoaderHelper.this.verifyAsset();
                    }
                    for (String item : LibraryLoaderHelper.this._order) {
                        boolean copied = LibraryLoaderHelper.this.pollAsset(item);
                        if (copied) {
                            LibraryLoaderHelper.this.copyAsset(item);
                        }
                        if (LibraryLoaderHelper.this.pollDebug(item)) {
                            LibraryLoaderHelper.this.copyDebug(item);
                            copied = true;
                        }
                        // A library found in neither set is not unblocked here, because it was
                        // never blocked by this class.
                        if (copied) {
                            LibraryLoaderHelper.this._loader.unblockLibrary(item);
                        }
                    }
                    // Only debug libraries not named in _order remain here, because pollDebug
                    // removed the others.
                    for (String item : LibraryLoaderHelper.this._debugLib) {
                        LibraryLoaderHelper.this.copyDebug(item);
                        LibraryLoaderHelper.this._loader.unblockLibrary(item);
                    }
                }
                Log.i(LibraryLoaderHelper.TAG, "asyncCopy end");
            }
        }, "LibraryCopy").start();
    }

    /**
     * Scans getAutoCppPath()+"libs/" for files named lib*.so, excluding those starting with
     * "libcmb_". Each name not in _skips is blocked as a debug library and announced with a toast.
     * The method returns true if at least one was blocked, and only then registers the "/cpplibs/"
     * destination directory.
     */
    private boolean blockLibrary() {
        StringBuilder sb = new StringBuilder();
        sb.append(PathUtils.getAutoCppPath());
        sb.append("libs/");
        this._debugLibSrcPath = sb.toString();
        StringBuilder dstPathBuilder = new StringBuilder();
        dstPathBuilder.append(this._dataPath);
        dstPathBuilder.append("/cpplibs/");
        this._debugLibDstPath = dstPathBuilder.toString();
        boolean ret = false;
        File srcPath = new File(this._debugLibSrcPath);
        // Both debug paths are set before this early return, so copyDebug has them whenever a
        // debug library exists.
        if (!srcPath.exists()) {
            return false;
        }
        File[] files = srcPath.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    String name = f.getName();
                    if (name.startsWith("lib") && name.endsWith(".so") && !name.startsWith("libcmb_")) {
                        // Strips "lib" and ".so": "libGNet.so" has length 10, so substring(3, 7)
                        // gives "GNet".
                        String libName = name.substring(3, name.length() - 3);
                        if (!this._skips.contains(libName)) {
                            addDebugLib(libName);
                            StringBuilder toastText = new StringBuilder();
                            toastText.append("addDebugLib: ");
                            toastText.append(f.getAbsolutePath());
                            ToastHelper.showToast(toastText.toString(), 0, false, false, 4, 0, 0);
                            ret = true;
                        }
                    }
                }
            }
        }
        if (ret) {
            addExistLibraryPath(this._debugLibDstPath, PRIORITY_DEBUG);
        }
        return ret;
    }

    /**
     * Copies lib<name>.so from the debug source to the debug destination. When the source is gone,
     * nothing is copied, but asyncCopy still unblocks the name.
     */
    private void copyDebug(String libName) {
        StringBuilder sb = new StringBuilder();
        sb.append(this._debugLibSrcPath);
        sb.append("lib");
        sb.append(libName);
        sb.append(".so");
        File src = new File(sb.toString());
        StringBuilder dstPathBuilder = new StringBuilder();
        dstPathBuilder.append(this._debugLibDstPath);
        dstPathBuilder.append("lib");
        dstPathBuilder.append(libName);
        dstPathBuilder.append(".so");
        File dst = new File(dstPathBuilder.toString());
        if (src.exists()) {
            StringBuilder message = new StringBuilder();
            message.append("copy ");
            message.append(src.getAbsolutePath());
            message.append(" ");
            message.append(dst.getAbsolutePath());
            Log.i(TAG, message.toString());
            FileUtils.copyFile(src, dst);
        }
    }

    /**
     * Sends the message to both the app Logger and Android Log.
     */
    private void logException(String msg, Exception e) {
        Logger.e(TAG, msg, e);
        Log.e(TAG, msg, e);
    }

    /**
     * Synchronized and guarded by _init, so a second call does nothing. Registration and ordering
     * come before setSkip so that skipped names are already known to the loader. The application
     * must be fetched before blockLibrary and asyncCopy, because the copy uses its preferences and
     * assets. init returns while loading continues on its own thread.
     */
    public void init() {
        synchronized (this) {
            if (!this._init) {
                this._init = true;
                registerLibrary();
                setOrder();
                this._needUpdate = SelfUpdateManager.getInstance().checkNeedUpdate();
                // When the update manager has no library path, _needUpdate is reset, so the load
                // thread never passes a null path to LinkSDK or PushManager.
                if (this._needUpdate) {
                    this._updateLibPath = SelfUpdateManager.getInstance().getLibPath();
                    if (this._updateLibPath == null) {
                        this._needUpdate = false;
                    } else {
                        addLibraryPath(this._updateLibPath, PRIORITY_UPDATE);
                    }
                }
                setSkip();
                this._application = AppContextHolder.getInstance().getApplication();
                StringBuilder sb = new StringBuilder();
                // The APK's native library directory, with a separator appended so that file names
                // can be joined directly.
                sb.append(this._application.getApplicationInfo().nativeLibraryDir);
                sb.append(File.separator);
                addLibraryPath(sb.toString(), PRIORITY_APK_LIB);
                // Registered without an existence check, at priority 0.
                this._loader.addLibraryPath("", PRIORITY_EMPTY_LIB);
                StringBuilder fallbackPathBuilder = new StringBuilder();
                fallbackPathBuilder.append(this._dataPath);
                fallbackPathBuilder.append("/lib/");
                addLibraryPath(fallbackPathBuilder.toString(), PRIORITY_FALLBACK_LIB);
                addLibraryPath(is64BitImpl() ? "/system/lib64" : "/system/lib", PRIORITY_SYSTEM_LIB);
                // The copy thread starts only when debug libraries were found, because only those
                // are blocked at this point.
                if (blockLibrary()) {
                    asyncCopy();
                }
                new Thread(new Runnable() {
                    public void run() {
                        Log.i(LibraryLoaderHelper.TAG, "load so begin");
                        if (LibraryLoaderHelper.this._needUpdate) {
                            // Set before the loader runs.
                            LinkSDK.getInstance().setSoPath(LibraryLoaderHelper.this._updateLibPath);
                        }
                        try {
                            // Loads the ordered libraries. GTestServer then goes through SoLoader,
                            // and EagletEx and autonavi go through loadLibrary, so a failure on
                            // either of the last two throws UnsatisfiedLinkError. The finally
                            // block still releases waiters, but the error leaves the thread before
                            // "load so end" is logged.
                            LibraryLoaderHelper.this._loader.run();
                            if (LibraryLoaderHelper.this._needUpdate) {
                                PushManager.getInstance().setMqttSoPath(LibraryLoaderHelper.this._updateLibPath);
                            }
                            SoLoader.loadSoFile(LibraryLoaderHelper.this._application, "GTestServer");
                            LibraryLoaderHelper.this.loadLibrary("EagletEx");
                            LibraryLoaderHelper.this.loadLibrary("autonavi");
                        } finally {
                            LibraryLoaderHelper.this._finishLatch.countDown();
                        }
                        Log.i(LibraryLoaderHelper.TAG, "load so end");
                    }
                }, "LibraryLoader").start();
            }
        }
    }

    /**
     * Turns LibraryLoader.RESULT_FAILED into UnsatisfiedLinkError; every other result code is
     * dropped.
     */
    public void loadLibrary(String libName) {
        int ret = this._loader.loadLibrary(libName);
        if (ret == LibraryLoader.RESULT_FAILED) {
            throw new UnsatisfiedLinkError(libName);
        }
    }

    /**
     * Returns the loader's raw result code so the caller can tell outcomes apart without an
     * exception.
     */
    public int tryLoadLibrary(String libName) {
        return this._loader.loadLibrary(libName);
    }

    /**
     * Blocks until the load thread has finished, whether it succeeded or threw. If the wait is
     * interrupted, it reports the exception and returns without waiting further.
     */
    public void waitFinish() {
        try {
            this._finishLatch.await();
        } catch (InterruptedException e) {
            ExceptionReporter.report(e);
        }
    }
}
