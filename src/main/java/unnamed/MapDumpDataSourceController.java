/*
 * Supplies the values a CrashReportConfig asks for, drawn from device info, network state, native
 * config lookups, package info and config flags, plus files and folders under the auto log root.
 * The constructor resolves package info, creates the log root, caches it in logRootPath and
 * records once whether this is the main process. The crash file getters build on getCrashBasePath,
 * which makes the dumpcrash folder on demand. clearCache and flushLogs bracket a dump through the
 * shared dumpStartTime. getFileDigest hands off to UploadUrlBuilder to build the signed upload
 * URL.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.util.Log;

import com.autonavi.amapauto.framework.CrashBridge;
import com.autonavi.amapauto.framework.TurboDiagnose;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MapDumpDataSourceController implements CrashReportConfig {
    private Context context;
    private String versionName;

    private String logRootPath = null;
    private PackageInfo packageInfo;
    private boolean inMainProcess = false;
    private long dumpStartTime = 0;

    public MapDumpDataSourceController(Context context, String versionName) {
        this.context = context;
        PackageManager packageManager = context.getPackageManager();
        Logger.d("[MapDumpDataSourceControler]", "MapDumpDataSourceControler");
        try {
            // Flags of 0 ask for no extra package data; if the lookup fails, packageInfo stays
            // null, and getBootCount and the fallback in getUploadUrl both read it.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String versionCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionReporter.report(e);
        }
        // The log root is created here so that logRootPath, and every path built from it later,
        // names an existing folder.
        File file = new File(PathUtils.getAutoLogRootPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        this.logRootPath = file.getAbsolutePath();
        // A null argument leaves versionName null, so getUploadUrl falls back to the package's
        // version name.
        if (null != versionName) {
            this.versionName = versionName;
        }
        // Computed once, so handleCrash reads a cached answer instead of querying running
        // processes while a crash is handled.
        inMainProcess = isCurrentProcess(context, context.getPackageName());
    }

    @Override
    public int getVersionCode() {
        Logger.d("[MapDumpDataSourceControler]", "getUploadParamProduct");
        return 0;
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getChannel() {
        Logger.d("[MapDumpDataSourceControler]", "getUploadParamKey");
        return null;
    }

    @Override
    public String getDeviceModel() {
        String featureCode = "";
        try {
            // Any exception from the native lookup is swallowed and the empty string is returned.
            featureCode = AndroidAdapterConfiger.nativeGetStringValue(5002);
        } catch (Exception e) {
        }
        Logger.d("[MapDumpDataSourceControler]", "getFeatureCode = {?}", featureCode);
        return featureCode;
    }

    @Override
    public String getOsVersion() {
        String manufacture = DeviceInfo.getBuildManufacturer();
        Logger.d("[MapDumpDataSourceControler]", "getManufacture = {?}", manufacture);
        return manufacture;
    }

    @Override
    public String getProcessName() {
        String model = DeviceInfo.getBuildModel();
        Logger.d("[MapDumpDataSourceControler]", "getModel = {?}", model);
        return model;
    }

    @Override
    public String getAbiName() {
        StringBuilder builder = new StringBuilder();
        // Joins hardware, core count and frequency with slashes, so 8 cores gives a value shaped
        // like "<hardware>/8/<freq>".
        builder.append(DeviceInfo.getCPUHardWare()).append("/");
        builder.append(DeviceInfo.getCPUCores()).append("/");
        builder.append(DeviceInfo.getCPUFreq());
        return builder.toString();
    }

    @Override
    public String getBuildId() {
        String memroyMemorySize = DeviceInfo.getMemeorySize();
        Logger.d("[MapDumpDataSourceControler]", "getMemorySize = {?}", memroyMemorySize);
        return memroyMemorySize;
    }

    @Override
    public String getUserId() {
        String escolution = DeviceInfo.getResolution();
        Logger.d("[MapDumpDataSourceControler]", "getResolution = {?}", escolution);
        return escolution;
    }

    @Override
    public Map<String, String> getCustomInfo() {
        String crashReason = CrashBridge.getCrash();
        // Needs CrashBridge.getCrash to return non-null; an empty reason yields null rather than
        // an empty map.
        if (!crashReason.isEmpty()) {
            Log.i("CrashReason", "content=" + crashReason);
            Map<String, String> customInfo = new HashMap<String, String>();
            customInfo.put("CrashReason", crashReason);
            return customInfo;
        }
        return null;
    }

    @Override
    public String getLanguage() {
        TurboDiagnose td = TurboDiagnose.getInstance();
        // crash() is called on the TurboDiagnose singleton before its log content is read, so the
        // returned text follows that call.
        td.crash();
        return td.getLogContent();
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public int getProcessId() {
        return 30;
    }

    @Override
    public int getApiLevel() {
        return 30;
    }

    @Override
    public boolean isUploadEnabled() {
        Logger.d("[MapDumpDataSourceControler]", "isDebug");
        return false;
    }

    @Override
    public boolean handleCrash(Thread t, Throwable e, String s) {
        Logger.d("[MapDumpDataSourceControler]", "onDumpStartEx throwable: " + e + "， s: " + s +
                ", " + Log.getStackTraceString(new Throwable()));
        // Only the main process makes the native city code call, and any Throwable from it is
        // reported, not rethrown, so the method still returns true.
        if (inMainProcess) {
            try {
                GAdaAndroid.nativeGetCurrentCityAdCode();
            } catch (Throwable throwable) {
                ExceptionReporter.report(throwable);
            }
        }
        return true;
    }

    // Checks whether the first running process named packageName is this process.
    private boolean isCurrentProcess(Context context, String packageName) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            // Process names are compared ignoring case, and only the first matching entry is
            // checked against this pid.
            if (processInfo.processName.equalsIgnoreCase(packageName)) {
                if (processInfo.pid == pid) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public boolean isAnrEnabled() {
        Logger.d("[MapDumpDataSourceControler]", "isInternetConnected");
        boolean isNetWorkOk = false;
        ConnectivityManager conntctivitymanager = null;
        NetworkInfo networkinfo = null;
        // Any Throwable from the service lookup leaves networkinfo null, so the result is false.
        try {
            conntctivitymanager = AutoNetworkUtil.getConnectivityService(context.getApplicationContext());
            networkinfo = conntctivitymanager.getActiveNetworkInfo();
        } catch (Throwable throwable) {
        }

        if (networkinfo != null) {
            // Only the CONNECTED state counts; states such as CONNECTING give false.
            boolean isConnected = NetworkInfo.State.CONNECTED == networkinfo.getState();
            Logger.d("[MapDumpDataSourceControler]", "getUploadCrashDir:isConne={?}", isConnected);
            isNetWorkOk = NetworkInfo.State.CONNECTED == networkinfo.getState();
        }
        return isNetWorkOk;
    }

    @Override
    public String getAppFlavor() {
        Logger.d("[MapDumpDataSourceControler]", "getOperatorName");
        return AutoNetworkUtil.getNetworkOperator(getApplication());
    }

    @Override
    public String getAppSecret() {
        return null;
    }

    @Override
    public Application getApplication() {
        Logger.d("[MapDumpDataSourceControler]", "getApplication");
        return AppContextHolder.getInstance().getApplication();
    }

    @Override
    public String getCrashTag() {
        Logger.d("[MapDumpDataSourceControler]", "getLibSoPath");
        return PathUtils.getLibPath();
    }

    @Override
    public int getLogLevel() {
        Logger.d("[MapDumpDataSourceControler]", "getCheckNetWork");
        return AutoNetworkUtil.getNetWorkType(getApplication());
    }

    @Override
    public String getPackageName() {
        Logger.d("[MapDumpDataSourceControler]", "getTaobaoID");
        return NetworkParam.getTid();
    }

    @Override
    public String getBuildTime() {
        Logger.d("[MapDumpDataSourceControler]", "getDic");
        return NetworkParam.getDic();
    }

    @Override
    public String getRomName() {
        Logger.d("[MapDumpDataSourceControler]", "getDiu");
        return NetworkParam.getDiu();
    }

    @Override
    public int getMaxStackDepth() {
        Logger.d("[MapDumpDataSourceControler]", "getCurrentCity");
        return GAdaAndroid.nativeGetCurrentCityAdCode();
    }

    @Override
    public int getBootCount() {
        Logger.d("[MapDumpDataSourceControler]", "getVersionCode");
        return this.packageInfo.versionCode;
    }

    @Override
    public String getUploadUrl() {
        Logger.d("[MapDumpDataSourceControler]", "getVersionName");
        return null != versionName ? versionName : packageInfo.versionName;
    }

    @Override
    public int getStartCount() {
        return 10;
    }

    @Override
    public File getCrashDir() {
        Logger.d("[MapDumpDataSourceControler]", "getDumpHprofDataFile");
        return new File(getCrashBasePath(), "minimap.log");
    }

    @Override
    public File getLogDir() {
        Logger.d("getUploadCrashDir:rootPath={?}", logRootPath);
        File file = new File(PathUtils.getAutoLogRootPath());
        if (!file.exists()) {
            file.mkdirs();
        }

        // The uploadcrash folder sits beside the log root, under its parent, not inside it: a root
        // of /x/log gives /x/uploadcrash.
        File uploadCrashDir = new File(file.getParent(), "uploadcrash");
        if (!uploadCrashDir.exists()) {
            uploadCrashDir.mkdirs();
        }
        return uploadCrashDir;
    }

    @Override
    public String getVersion() {
        return getCrashBasePath();
    }

    @Override
    public File getNativeDir() {
        Logger.d("[MapDumpDataSourceControler]", "getBackupFileName");
        String crashBasePath = getCrashBasePath();
        // The timestamp has one-second resolution, so two calls within the same second return the
        // same file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date = sdf.format(new Date());
        // The debug file name is used only when isUploadEnabled returns true.
        if (isUploadEnabled()) {
            return new File(crashBasePath, "vendor_error_log_debug_" + date + ".txt");
        }
        return new File(crashBasePath, "vendor_error_log_" + date + ".txt");
    }

    @Override
    public File getCacheFile() {
        Logger.d("[MapDumpDataSourceControler]", "getHeapErrorFile");
        return new File(getCrashBasePath(), "vendor_heap_error_log.txt");
    }

    private String getCrashBasePath() {
        StringBuilder builder = new StringBuilder();
        // The path keeps its trailing slash, and the folder is created on any call that finds it
        // missing; a failed mkdirs is only logged.
        builder.append(logRootPath).append("/dumpcrash/");
        String crashBasePath = builder.toString();
        File dir = new File(crashBasePath);
        if (!dir.exists()) {
            boolean mkDirResult = dir.mkdirs();
            Logger.d("[MapDumpDataSourceControler]", "is mkdir = {?}", mkDirResult);
        }
        Logger.d("[MapDumpDataSourceControler]", "getCrashBasePath {?}", crashBasePath);
        return crashBasePath;
    }

    @Override
    public boolean isNativeCrashEnabled() {
        Logger.d("[MapDumpDataSourceControler]", "isForceDumpHeap");
        return false;
    }

    @Override
    public void clearCache() {
        Logger.d("[MapDumpDataSourceControler]", "onDumpStart");
        // flushLogs measures elapsed time from this value; if flushLogs runs before any
        // clearCache, it measures from 0 and logs the raw clock value.
        dumpStartTime = System.currentTimeMillis();
        // proc_mode is created only when absent, so repeated dumps leave an existing file
        // untouched.
        prepareProcModeFile();
    }

    @Override
    public void flushLogs() {
        long diff = System.currentTimeMillis() - dumpStartTime;
        Logger.d("onDumpEnd used:{?}", String.valueOf(diff));
    }

    /**
     * 准备 procMode 文件
     */
    private void prepareProcModeFile() {
        // With a null context nothing is created; the path is the app's data folder followed by
        // "/proc_mode".
        if (context != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(context.getApplicationInfo().dataDir).append("/");
            String datadir = builder.toString();
            builder.setLength(0);
            builder.append(datadir).append("proc_mode");
            File file = new File(builder.toString());
            if (!file.exists()) {
                try {
                    // An IOException is ignored, so a failed create is never reported to callers.
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public boolean isCheckEnabled() {
        return readCertificateAuthorityFlag();
    }

    @Override
    public String getDeviceSerial() {
        return readCaCertsPath();
    }

    @Override
    public String getFileDigest(File file) {
        // The scheme comes from the IsNeedHttps flag, which defaults to true when unset.
        String urlPrefix = readHttpsFlag() ? "https://" : "http://";
        urlPrefix += "page.vendor.example/ws/page/upload/";
        // The setting "crash.upload.url" points the upload elsewhere (tests: loopback).
        urlPrefix = System.getProperty("crash.upload.url", urlPrefix);
        // The prefix is passed unchanged to UploadUrlBuilder, which appends the encoded query
        // after it.
        String uploadUrl = new UploadUrlBuilder().getUploadUrl(urlPrefix, file);
        Logger.d("[MapDumpDataSourceControler]", "getUploadUrl={?}", uploadUrl);
        return uploadUrl;
    }

    @Override
    public boolean isRooted() {
        return false;
    }

    @Override
    public String getCpuArch() {
        Logger.d("[MapDumpDataSourceControler]", "getInternalStoragePath");
        // Returns the absolute log root cached by the constructor, not a freshly looked-up path.
        return logRootPath;
    }

    @Override
    public String getSessionId() {
        Logger.d("[MapDumpDataSourceControler]", "getExternalStoragePath");
        return null;
    }

    /**
     * A later call overrides the constructor value, and setting null restores the package version
     * fallback in getUploadUrl.
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    private boolean readCertificateAuthorityFlag() {
        // Defaults to false when the flag is not configured.
        boolean isChecked = FuncConfig.getInstance().getBooleanConfig("IsNeedCertificateAuthority", false);
        Logger.d("[MapDumpDataSourceControler]", "isNeedCertificateAuthorityFromAL = {?}", isChecked);
        return isChecked;
    }

    private String readCaCertsPath() {
        // Unlike getDeviceModel, this lookup has no try block, so an exception here reaches the
        // caller of getDeviceSerial.
        String caCertsPath = AndroidAdapterConfiger.nativeGetStringValue(5004);
        Logger.d("[MapDumpDataSourceControler]", "get caCertsPath = {?}", caCertsPath);
        return caCertsPath;
    }

    private boolean readHttpsFlag() {
        boolean isNeedHttps = FuncConfig.getInstance().getBooleanConfig("IsNeedHttps", true);
        Logger.d("[MapDumpDataSourceControler]", "isNeedHttpsFromAL = {?}", isNeedHttps);
        return isNeedHttps;
    }
}
