/*
 * Coordinates a self-update check as a lazily created singleton whose instance fields are shared
 * by every caller of getInstance. startUpdate proceeds only when a SelfUpdateFlag.txt marker
 * exists in the app data directory; it may start the update service, then calls doUpdate. doUpdate
 * loads the native libraries once through init, resolves the data, storage and native library
 * directories, hands them to AndroidUpdate and runs AndroidUpdate.Exec. From that result it sets
 * needUpdate and the lib, res and gframe paths under the run directory. Later callers read these
 * through the once-only getters, checkNeedUpdate and getConfVer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.autonavi.amapauto.bootstrap.AndroidUpdate;
import com.autonavi.amapauto.bootstrap.UpdateSevices;
import com.autonavi.amapauto.utils.AutoLibraryLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SelfUpdateManager extends UpdateBase {

    /**
     * While this is null, notifyUpdateResult drops results.
     */
    private static UpdateListener listener;
    /**
     * The app data directory, which is the parent of an app-private directory. It is the base for
     * ConfigPath.txt, SelfUpdateFlag.txt, proc_mode and the run directory, and it is set by
     * whichever of setContext, init, ensureDataPath, startUpdate or doUpdate runs first.
     */
    private String dataPath;
    /**
     * Starts as the external storage root. doUpdate replaces it with updatePath when that
     * directory exists.
     */
    private String storagePath;
    private final String cppUpdatePath = "/sdcard/CppUpdate/";
    private final String updateMngDirName = "UpdateMng";
    private final String autoUpdateRunDir = "AutoUpdate/run/";
    private final String verSoName = "libcmb_GVersion.so";
    private final String logTag = "SelfUpdate";
    private final String platformInterfaceLib = "GPlatformInterface";
    private final String comm3rdLib = "GComm3rd";
    private final String baseUtilsLib = "base_utils";
    private final String netLib = "GNet";
    private final String cryptoLib = "AutoCrypto";
    private final String sslLib = "AutoSSL";
    private final String logSpyLib = "GLogSpy";
    private final String updateMngLibName = "UpdateMng";
    private final String appDirName = "amapauto9";
    private final String logDirName = "Log";
    private final String userDataDirName = "UserData";
    private final String gframeDirName = "gframe";
    private final String resDirName = "res";
    private final String libDirName = "lib";
    private final String dexDirName = "dex";
    private final String deviceModel = "BLA-AL00";
    private final String androidVersion = "8.0.0";
    private final String systemLib32Path = "/system/lib/";
    private final String systemLib64Path = "/system/lib64/";
    private final String selfUpdateFlagFile = "SelfUpdateFlag.txt";
    private final String procModeFile = "proc_mode";
    private final String configFileName = "ConfigPath.txt";
    private final String logFlagFileName = "upLog";
    /**
     * True only when an upLog file exists in the app's Log directory on external storage at
     * construction; log() writes nothing otherwise.
     */
    private boolean logEnabled;
    /**
     * Holds the last line of ConfigPath.txt, because each line read overwrites the one before it.
     */
    private String updatePath;
    /**
     * Set by init only after loadLibraries returns true; doUpdate stops early while it is false.
     */
    private boolean initialized;
    private Object assets;
    private boolean serviceFailed;
    private Context context;
    private boolean skipLibLoad;
    /**
     * Set by setUpdateProc and forwarded to AndroidUpdate.SetProcRole during doUpdate.
     */
    private boolean procRole;
    /**
     * Starts true and is cleared only when startUpdate starts the update service, so doUpdate then
     * skips AndroidUpdate.EnableUpdateProc.
     */
    private boolean enableUpdateProc;
    private boolean checkEnabled;
    private File configFile;
    private ApplyVersionTask updateCore;
    public String libPath;
    public String resPath;
    public String gframePath;
    /**
     * Set by doUpdate on a successful native result, or by checkNeedUpdate when a run subdirectory
     * exists; nothing sets it back to false.
     */
    public boolean needUpdate;
    /**
     * Each getter probes the disk only once and afterwards returns the cached value, even when
     * that value is null.
     */
    private boolean libPathChecked;
    private boolean gframePathChecked;
    private boolean resPathChecked;
    /**
     * Insertion order fixes the native load order. A value of 0 means registered and 1 means
     * loadLibraries has passed it to the loader.
     */
    private LinkedHashMap<String, Integer> loadedLibs;
    /**
     * Relative path ending in a separator. For example, a dataPath of /data/data/pkg gives
     * /data/data/pkg/AutoUpdate/run/.
     */
    private String runDirName;

    public SelfUpdateManager() {
        updatePath = null;
        dataPath = null;
        assets = null;
        procRole = false;
        serviceFailed = false;
        enableUpdateProc = true;
        context = null;
        initialized = false;
        libPath = null;
        resPath = null;
        gframePath = null;
        libPathChecked = false;
        skipLibLoad = false;
        gframePathChecked = false;
        resPathChecked = false;
        checkEnabled = true;
        configFile = null;
        updateCore = new ApplyVersionTask();
        needUpdate = false;
        loadedLibs = null;
        storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (storagePath != null) {
            File logFile = new File(storagePath + File.separator + "amapauto9" + File.separator + "Log" , "upLog");
            if (logFile != null && logFile.exists()) {
                logEnabled = true;
            }
        }

        loadedLibs = new LinkedHashMap<>();
        runDirName = autoUpdateRunDir;

        //包装默认的未捕获异常处理器
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Only a default handler that exists and is not already wrapped gets wrapped, so building
        // a second manager never nests wrappers. When no default handler exists, none is
        // installed.
        if(defaultHandler != null && !(defaultHandler instanceof HotfixCrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new HotfixCrashHandler(defaultHandler));
        }
    }

    public static void notifyUpdateResult(int nUpdateRetCode, int nUpdateProgress) {
        if (null != listener) {
            listener.onUpdateResult(nUpdateRetCode, nUpdateProgress);
        }
    }

    /**
     * On lookup failure the exception is reported, and the empty string is both passed to
     * SetVerCode and returned.
     */
    private String loadVersionName(Context context) {
        String strVerCode = "";
        PackageManager packageManager = context.getPackageManager();
        if (null != packageManager) {
            try {
                PackageInfo packageinfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                strVerCode = packageinfo.versionName;
                log("versioncode=" + strVerCode);
            } catch (Exception e) {
                if (null != e) {
                    ExceptionReporter.report(e);
                }
            }
        }

        AndroidUpdate.SetVerCode(strVerCode);
        return strVerCode;
    }

    /**
     * The holder class is initialized on the first call, so the instance is built lazily and
     * exactly once.
     */
    public static SelfUpdateManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Putting a new value for an existing key is not a structural change, so it does not throw
     * ConcurrentModificationException during iteration. The method always returns true, and init
     * relies on that result to mark itself initialized.
     */
    private boolean loadLibraries() {
        Iterator iterator = loadedLibs.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            AutoLibraryLoader.loadLibrary((String) entry.getKey());
            loadedLibs.put((String) entry.getKey(), 1);
        }
        return true;
    }

    /**
     * 获取私有路径
     */
    private void ensureDataPath() {
        // getDir("libs") creates that directory if it is missing; its parent is the app data
        // directory. dataPath is filled only once.
        if (context != null && dataPath == null) {
            dataPath = context.getDir("libs", 0/* MODE_PRIVATE */).getParent();
        }
    }

    /**
     * Checks for <data>/AutoUpdate/run/dex/. doUpdate calls this only when the task status is 1
     * and only logs the result.
     */
    private boolean hasDexDir() {
        StringBuilder sb = new StringBuilder();
        sb.append(dataPath);
        sb.append(File.separator);
        sb.append(runDirName);
        sb.append(dexDirName).append(File.separator);
        File dexDir = new File(sb.toString());
        return (dexDir != null && dexDir.exists());
    }

    /**
     * Fallback for getConfVer, so getConfVer yields null whenever no version library is read.
     */
    private String getDefaultConfVer() {
        return null;
    }

    /**
     * When skipLibLoad is false, seven dependency libraries are registered ahead of UpdateMng so
     * they load first. UpdateMng is always registered. Registering a key again resets its value to
     * 0 but keeps its original position.
     */
    private boolean registerLibraries() {
        if (!skipLibLoad) {
            loadedLibs.put(platformInterfaceLib, 0);
            loadedLibs.put(baseUtilsLib, 0);
            loadedLibs.put(cryptoLib, 0);
            loadedLibs.put(sslLib, 0);
            loadedLibs.put(comm3rdLib, 0);
            loadedLibs.put(netLib, 0);
            loadedLibs.put(logSpyLib, 0);
        }
        loadedLibs.put(updateMngLibName, 0);
        return true;
    }


    /**
     * Resolves <data>/ConfigPath.txt once; configFile stays null while no data path can be
     * obtained.
     */
    private void initConfigFile() {
        if (configFile == null) {
            if (dataPath == null) {
                //获取私有数据目录
                ensureDataPath();
            }
            if (dataPath != null) {
                //路径 私有数据目录/ConfigPath.txt
                configFile = new File(dataPath, "ConfigPath.txt");
            }
        }
    }

    /**
     * Requires dataPath to be set already. With two lines in the file, updatePath ends at the
     * second. An empty file leaves updatePath unchanged but still returns true. Returns false when
     * the file is missing or reading throws.
     */
    private boolean readConfigPath() {
        if (dataPath != null) {
            if (configFile == null) {
                initConfigFile();
            }

            if (configFile != null && configFile.exists()) {
                try {
                    BufferedReader reader = new BufferedReader(
                            new FileReader(configFile));
                    while (true) {
                        String line = reader.readLine();
                        if (line != null) {
                            updatePath = line;
                        } else {
                            reader.close();
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.d("SelfUpdate", "error: read from file:" + configFile.getName() + " errMsg:"
                            + e.getMessage());

                    return false;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Notifies native code only if an earlier startUpdateService call failed.
     */
    private void reportServiceFail() {
        if (serviceFailed) {
            Log.d("SelfUpdate", "startService Fail");

            AndroidUpdate.NotifyServiceFail();
        }
    }

    public Object getAssets() {
        return assets;
    }

    public void setContext(Context ctx) {
        log("setContext");
        if (ctx != null) {
            context = ctx;
            // getDir("") has the same parent as the "libs" directory that ensureDataPath uses. On
            // failure dataPath stays null, so a later call can try again.
            if (dataPath == null || "".equals(dataPath)) {
                try {
                    dataPath = context.getDir("", Context.MODE_PRIVATE).getParent();
                } catch (Exception e) {
                    dataPath = null;
                    log("context.getDir fail:" + e.getMessage());
                }
            }
        }
    }

    public void log(String msg) {
        if (logEnabled) {
            if (msg != null) {
                SelfUpdateLogger.log(logTag, msg, new Object[0]);
            }
        }
    }

    /**
     * Returns false and does nothing more when dataPath is unknown or the flag file is absent.
     * Otherwise, a proc_mode file triggers the update service: a failed start deletes proc_mode,
     * and a successful one turns off EnableUpdateProc. doUpdate then runs, and any service failure
     * is reported after it.
     */
    public boolean startUpdate(Context ctx, Bundle savedInstanceState) {
        context = ctx;
        String errMsg = "startUpdate : SelfUpdateFlag.txt is not exit in data Path";
        boolean isToUpdate = false;
        ensureDataPath();

        if (dataPath != null) {
            File selfUpdateFlagFIle = new File(dataPath, selfUpdateFlagFile);
            if (selfUpdateFlagFIle != null && selfUpdateFlagFIle.exists()) {
                isToUpdate = true;
            }
        } else {
            errMsg = "startUpdate data path is NULL";
        }

        if (!isToUpdate) {
            Log.d(logTag, errMsg);

        } else {
            log("startUpdate");

            if (dataPath == null) {
                dataPath = ctx.getDir("libs", 0/* MODE_PRIVATE */).getParent();
            }

            if (dataPath != null) {
                File procFile = new File(dataPath, procModeFile);
                if (procFile.exists()) {
                    if (!startUpdateService(ctx)) {
                        procFile.delete();
                    } else {
                        enableUpdateProc = false;
                    }
                }
            }
            doUpdate(ctx, savedInstanceState);

            reportServiceFail();
            return true;
        }

        return false;
    }

    /**
     * 跳过加载依赖的SO
     */
    public boolean setSkipLibLoad(boolean skipLibLoad) {
        // Takes effect only if called before init registers the libraries; when true, only
        // UpdateMng is loaded.
        this.skipLibLoad = skipLibLoad;
        return true;
    }

    public void setUpdateProc() {
        // The role reaches native code only inside doUpdate, so this must be called before
        // doUpdate, as DelayedUpdateThread does.
        procRole = true;
        SelfUpdateLogger.setLogEnabled(false);
    }

    /**
     * Keeps any context set earlier and fills dataPath if it is missing. It then registers and
     * loads the libraries and initializes native update with /sdcard/CppUpdate/. A null ctx still
     * loads the libraries. Calling init again registers and loads every library again.
     */
    public void init(Context ctx) {
        if (ctx != null) {
            if (context == null) {
                context = ctx;
            }
            if (dataPath == null || "".equals(dataPath)) {
                try {
                    dataPath = ctx.getDir("", Context.MODE_PRIVATE).getParent();
                } catch (Exception e) {
                    dataPath = null;
                    log("context.getDir fail:" + e.getMessage());
                }
            }
        }
        registerLibraries();
        if (loadLibraries()) {
            AndroidUpdate.Init(cppUpdatePath);
            initialized = true;
        }
    }

    public void applyPath(String apkPath) {
        // Does nothing until a context is known.
        if ((apkPath != null) && (context != null)) {
            ApkInstaller.installIfPackageMatches(apkPath, context);
        }
    }

    /**
     * 执行更新检测
     */
    public boolean doUpdate(Context ctx, Bundle savedInstanceState) {
        // Order matters here. Logging and the update task are set up before init loads the native
        // libraries, and all paths, role flags and the version reach AndroidUpdate before Exec
        // runs. Returns false only when init did not complete; otherwise it returns true whether
        // or not an update was found.
        SelfUpdateLogger.setLogForced(true);//在doUpdate的时候，我们就需要强制打开日志了。

        SelfUpdateLogger.init(ctx);
        updateCore.init(ctx, savedInstanceState);

        if (!initialized) {
            init(ctx);
        }

        //为了保底，防止init失败
        if (!initialized) {
            log("update: not init");
            return false;
        }

        if (ctx != null) {
            try {
                //获取AssetManager
                assets = ctx.getAssets();
            } catch (NullPointerException e) {
                assets = null;
                log("GetAsserts fail:" + e.getMessage());
            }
        }

        // A failure here leaves dataPath as it was.
        if (dataPath == null || "".equals(dataPath)) {
            try {
                dataPath = ctx.getDir("", Context.MODE_PRIVATE).getParent();
            } catch (Exception e) {
                log("getPrivatePath fail:" + dataPath + "exception:" + e.getMessage());
            }
        }

        //判断是否之前从配置文件读取过配置路径
        if (updatePath == null) {
            readConfigPath();
        }
        //读取配置路径
        if (updatePath != null && !"".equals(updatePath) && updatePath != storagePath) {
            // updatePath replaces storagePath only when that directory exists; otherwise the
            // external storage root stays.
            File CfgPath = new File(updatePath);
            if (CfgPath.exists()) {
                storagePath = updatePath;
            } else {
                Log.d("SelfUpdate", "updatePath is not exist,path:" + updatePath);
            }
        }

        //获取当前Apk lib路径
        String systemLibPath = ctx.getApplicationInfo().nativeLibraryDir;
        // nativeLibraryDir is kept when it contains libUpdateMng.so. Otherwise the system
        // directory matching the runtime bitness is used, for example /system/lib64/ on a 64-bit
        // runtime.
        if (systemLibPath != null) {
            File libFile = new File(systemLibPath, "libUpdateMng.so");
            if (!libFile.exists()) {
                //系统库路径不在app拥有的路径
                log("system path not in path " + systemLibPath);
                //判断运行在64位还是32位上
                systemLibPath = RuntimeBitness.is64BitRuntime() ? systemLib64Path : systemLib32Path;
            }

            log("final system path : " + systemLibPath);
        }

        if (procRole) {
            AndroidUpdate.SetProcRole();
        }

        if (enableUpdateProc) {
            AndroidUpdate.EnableUpdateProc();
        }

        // storagePath is passed for two arguments.
        AndroidUpdate.SetPath(dataPath, storagePath, storagePath, systemLibPath);
        //获取版本信息
        loadVersionName(ctx);

        //执行更新，结果写入AndroidUpdate.RltInfo
        AndroidUpdate.Exec();

        int dexUpdateRlt = 0;
        boolean hasDex = false;
        dexUpdateRlt = updateCore.getStatus(null);
        // The dex directory is probed only when the update task reports status 1.
        if (dexUpdateRlt == 1) {
            hasDex = hasDexDir();
        }

        log("dex update rlt=" + hasDex + " dex Update Rlt=" + dexUpdateRlt);

        // Each of res, lib and gframe is set only when native code reports a non-empty path and
        // SelfUpdater already returns one. The stored value is always the local run subdirectory,
        // not the native string.
        if (AndroidUpdate.RltInfo != null && AndroidUpdate.RltInfo.bRlt) {
            needUpdate = true;

            if (AndroidUpdate.RltInfo.strConfPath != null && !AndroidUpdate.RltInfo.strConfPath.equals("") &&
                    (null != SelfUpdater.getInstance().getResPath())) {
                StringBuilder sbConfPath = new StringBuilder();
                sbConfPath.append(dataPath).append(File.separator);
                sbConfPath.append(runDirName);
                sbConfPath.append("res").append(File.separator);
                resPath = sbConfPath.toString();
                log("update confPath:" + resPath);
            }

            if (AndroidUpdate.RltInfo.strLibPath != null && !AndroidUpdate.RltInfo.strLibPath.equals("") &&
                    (null != SelfUpdater.getInstance().getLibPath())) {
                StringBuilder sbLibPath = new StringBuilder();
                sbLibPath.append(dataPath).append(File.separator);
                sbLibPath.append(runDirName);
                sbLibPath.append("lib").append(File.separator);
                libPath = sbLibPath.toString();
                log("update LibPath:" + libPath);
            }

            if (AndroidUpdate.RltInfo.strGFramePath != null && !AndroidUpdate.RltInfo.strGFramePath.equals("") &&
                    (null != SelfUpdater.getInstance().getGframePath())) {
                StringBuilder sbGFramePath = new StringBuilder();
                sbGFramePath.append(dataPath).append(File.separator);
                sbGFramePath.append(runDirName);
                sbGFramePath.append("gframe").append(File.separator);
                gframePath = sbGFramePath.toString();
                log("update strGFramePath:" + gframePath);
            }

            log("need update=" + needUpdate);
        }

        return true;
    }

    /**
     * Falls back to the disk: an existing lib, res or gframe run subdirectory counts as an update
     * even without doUpdate. Because each getter probes only once, a directory created later is
     * not noticed.
     */
    public boolean checkNeedUpdate() {
        if (!needUpdate) {
            ensureDataPath();

            if (!libPathChecked) {
                getLibPath();
            }

            if (!resPathChecked) {
                getResPath();
            }

            if (!gframePathChecked) {
                getGframePath();
            }

            if (libPath != null || gframePath != null || resPath != null) {
                needUpdate = true;
            }
        }

        return needUpdate;
    }

    /**
     * 检查自身的目录文件是否存在
     *
     * @param ctx Context object.
     * @return True, if it has updated by self or occured a crash as self.
     */
    public boolean hasUpdateOrCrash(Context ctx) {
        // Treats proc_mode as the crash marker. It returns true when either the run directory or
        // that file exists.
        context = ctx;
        ensureDataPath();
        if (dataPath != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(dataPath);
            sb.append(File.separator);
            sb.append(runDirName);
            File dir = new File(sb.toString());
            File crashFlagFile = new File(dataPath, "proc_mode");

            if (dir != null && dir.exists()) {
                Log.d("SelfUpdate", "hasUpdate");
                return true;
            } else if (crashFlagFile != null && crashFlagFile.exists()) {
                Log.d("SelfUpdate", "hasCrash");
                return true;
            }
        }

        return false;
    }

    /**
     * 获得SO升级包的路径
     */
    public String getLibPath() {
        // Keeps a path already set by doUpdate; otherwise it uses <data>/AutoUpdate/run/lib/ if
        // that exists. The check is marked done even when dataPath is unknown, so null is cached.
        if (!libPathChecked) {
            ensureDataPath();
            if (libPath == null && dataPath != null) {
                StringBuilder sbLibPath = new StringBuilder();
                sbLibPath.append(dataPath).append(File.separator);
                sbLibPath.append(runDirName);
                sbLibPath.append("lib").append(File.separator);
                libPath = sbLibPath.toString();

                File libPathFile = new File(libPath);
                if (libPathFile == null || !libPathFile.exists()) {
                    libPath = null;
                }
            }
            libPathChecked = true;
        }
        return libPath;
    }

    public boolean startUpdateService(Context ctx) {
        boolean ret = false;

        try {
            Intent intent = new Intent(ctx, UpdateSevices.class);
            // Android O and later restrict background startService, so startForegroundService is
            // used there. Any exception sets serviceFailed and returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                log("startAutoBackgroundService startForegroundService");
                ctx.startForegroundService(intent);
            } else {
                log("startAutoBackgroundService startService");
                ctx.startService(intent);
            }

            ret = true;
        } catch (Exception e) {
            if (e != null) {
                Log.d("SelfUpdate", "start service fail:" + e.getMessage());
            } else {
                Log.d("SelfUpdate", "start service fail!!");
            }

            serviceFailed = true;
        }
        return ret;
    }

    public String getGframePath() {
        // Uses the same once-only probe as getLibPath, for the gframe subdirectory.
        if (!gframePathChecked) {
            ensureDataPath();
            if (gframePath == null && dataPath != null) {
                StringBuilder sbGframePath = new StringBuilder();
                sbGframePath.append(dataPath).append(File.separator);
                sbGframePath.append(runDirName);
                sbGframePath.append("gframe").append(File.separator);
                gframePath = sbGframePath.toString();

                File gframePathFile = new File(gframePath);
                if (gframePathFile == null || !gframePathFile.exists()) {
                    gframePath = null;
                }
            }
            gframePathChecked = true;
        }
        return gframePath;
    }

    public String getResPath() {
        // Uses the same once-only probe as getLibPath, for the res subdirectory.
        if (!resPathChecked) {
            ensureDataPath();
            if (resPath == null && dataPath != null) {
                StringBuilder sbRespath = new StringBuilder();
                sbRespath.append(dataPath).append(File.separator);
                sbRespath.append(runDirName);
                sbRespath.append("res").append(File.separator);
                resPath = sbRespath.toString();

                File resPathFile = new File(resPath);
                if (resPathFile == null || !resPathFile.exists()) {
                    resPath = null;
                }
            }
            resPathChecked = true;
        }
        return resPath;
    }

    public String getConfVer() {
        String version = null;
        boolean needRet = isInit();
        log("getConfVer:bNeedUpdate=" + needUpdate + " bIsInit=" + needRet);
        // Reads the version only after init ran and needUpdate was set by doUpdate or
        // checkNeedUpdate. libPath already ends with a separator, so the joined path has a doubled
        // separator, which File resolves normally.
        if (needUpdate && initialized && libPath != null) {
            StringBuilder sbLibPath = new StringBuilder();
            sbLibPath.append(libPath).append(File.separator);
            sbLibPath.append(verSoName);
            String strLibPath = sbLibPath.toString();
            File verFile = new File(strLibPath);
            if (verFile.exists()) {
                version = AndroidUpdate.GetVerInfo(strLibPath);
            } else {
                log("File:" + verFile + " not exist");
            }
        }
        if (version == null) {
            version = getDefaultConfVer();
        }
        return version;
    }

    public Context getContext() {
        return context;
    }

    public String getBasePath() {
        // Returns null when there is no context or when DexExtractor throws IOException or
        // IllegalArgumentException.
        if (context != null) {
            try {
                return DexExtractor.getExtractedDexDir(context);
            } catch (IOException e) {
                log("getBasePath fail:" + e.getMessage());
            } catch (IllegalArgumentException e) {
                log("getBasePath fail:" + e.getMessage());
            }
        }

        return null;
    }

    public boolean isInit() {
        return initialized;
    }

    static class InstanceHolder {
        private static final SelfUpdateManager instance = new SelfUpdateManager();
    }

}
