/*
 * Builds the project configuration JSON and loads the native libraries. The static initializer
 * reads the self-update paths and flag from SelfUpdateManager once, when the class loads.
 * loadConfig then picks a config source, trying a test file first, then an updated resource
 * directory, then the bundled asset. adjustPath rewrites the library, UI, log and view entries
 * from those captured paths plus the device's native library directory and ABI. initEarlyLibrary
 * loads a fixed sequence of libraries and starts background loading, and initLateLibrary waits for
 * it at most once per process.
 */
package com.autonavi.amapauto;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.framework.CrashBridge;
import com.autonavi.amapauto.framework.LibraryLoaderHelper;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.utils.AutoLibraryLoader;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;
import com.autonavi.amapauto.utils.ToastHelper;
import com.autonavi.link.LinkSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TaskScheduler;
import unnamed.ExceptionReporter;
import unnamed.SoListChecker;
import unnamed.AppContextHolder;
import unnamed.SelfUpdateManager;

public class ProjConfig {
    /**
     * Name looked up in three places: the proj_test directory, the update resource directory and
     * the APK assets.
     */
    private static final String PROJ_CONFIG_FILE_NAME = "ProjConfig.json";
    private static final String TAG = "ProjConfig";
    /**
     * Set once in the static initializer from SelfUpdateManager and may stay null; the public
     * getter of the same name turns null into "".
     */
    private static String updateConfPath;
    private static String updateGFrameStylePath;
    private static String updateLibPath;
    /**
     * Starts true and is cleared on the first initLateLibrary call, so the wait runs only once.
     */
    private static boolean s_initLateLibraryOnce;
    /**
     * True when an so list exists or the libs/ directory under the auto C++ path exists; see the
     * static initializer.
     */
    private static boolean s_debugLibrary;
    private static boolean s_updateLibrary;
    /**
     * Gates whether adjustPath writes the update paths into the config and whether
     * initEarlyLibrary redirects LinkSDK's so path.
     */
    private static boolean needUpdate = false;

    static {
        s_initLateLibraryOnce = true;
        s_updateLibrary = false;
        s_debugLibrary = false;
        // All update fields are read here, before any static method runs, so adjustPath and the
        // getters see the same values for the whole process.
        updateLibPath = SelfUpdateManager.getInstance().getLibPath();
        updateConfPath = SelfUpdateManager.getInstance().getResPath();
        updateGFrameStylePath = SelfUpdateManager.getInstance().getGframePath();
        needUpdate = SelfUpdateManager.getInstance().checkNeedUpdate();
        s_updateLibrary = needUpdate;
        boolean soListExists = SoListChecker.soListExists();
        // Assumed true, then cleared only when there is no so list and <autoCppPath>libs/ is
        // missing.
        s_debugLibrary = true;
        if (!soListExists) {
            StringBuilder sb = new StringBuilder();
            sb.append(PathUtils.getAutoCppPath());
            sb.append("libs/");
            if (!new File(sb.toString()).exists()) {
                s_debugLibrary = false;
            }
        }
        // s_updateLibrary ends up true if an update is needed or debug libraries are present.
        if (s_updateLibrary || s_debugLibrary) {
            s_updateLibrary = true;
        }
        Logger.d(TAG, "needUpdate:{?},return", Boolean.valueOf(needUpdate));
        if (updateLibPath != null) {
            Logger.d(TAG, "updateLibPath:{?}", updateLibPath);
        }
        if (updateConfPath != null) {
            Logger.d(TAG, "updateConfPath:{?}", updateConfPath);
            // Goes through the getter rather than the raw field, so an empty path is passed on as
            // "".
            AppContextHolder.getInstance().setConfPath(updateConfPath());
        }
        if (updateGFrameStylePath != null) {
            Logger.d(TAG, "updateGFrameStylePath:{?}", updateGFrameStylePath);
        }
    }

    /**
     * Prefixes the string under key with rootPath, e.g. "res/" with root "/data/x/" becomes
     * "/data/x/res/". It throws JSONException if the key is missing or not a string.
     */
    private static void addRootPath(JSONObject config, String key, String rootPath) throws JSONException {
        String path = config.getString(key);
        StringBuilder sb = new StringBuilder();
        sb.append(rootPath);
        sb.append(path);
        config.put(key, sb.toString());
    }

    private static String adjustContent(String content) {
        return adjustPath(content);
    }

    /**
     * Rewrites the parsed config and returns it as a string, or null on any JSONException. That
     * includes a missing "GFrame", "UpdateUiPath", "Log", "LogPath" or "Views" entry, and
     * loadConfig turns the null into a RuntimeException.
     */
    private static String adjustPath(String content) {
        JSONArray views;
        String libraryPaths;
        try {
            JSONObject config = new JSONObject(content);
            // Always overwritten with the first existing library directory from getDlopenLibPath,
            // or "" if none exists.
            config.put("LibraryPath", getDlopenLibPath());
            if (needUpdate) {
                if (updateLibPath != null) {
                    config.put("UpdateLibPath", updateLibPath);
                }
                if (updateConfPath != null) {
                    config.put("UpdateConfigPath", updateConfPath);
                }
                if (updateGFrameStylePath != null) {
                    // Replaces the config's own UpdateUiPath, so the UiPath assembly below picks
                    // up the update directory.
                    config.getJSONObject("GFrame").put("UpdateUiPath", updateGFrameStylePath);
                }
            }
            JSONObject gFrame = config.getJSONObject("GFrame");
            StringBuilder updateUiPathBuilder = new StringBuilder();
            updateUiPathBuilder.append(gFrame.getString("UpdateUiPath"));
            updateUiPathBuilder.append(",");
            String updateUiPaths = updateUiPathBuilder.toString();
            // TextUtils.isEmpty(null) is true, so this branch is taken and libraryPaths is the
            // native library dir plus a comma.
            if (TextUtils.isEmpty(null)) {
                StringBuilder libraryPathBuilder = new StringBuilder();
                libraryPathBuilder.append(getLibraryPath());
                libraryPathBuilder.append(",");
                libraryPaths = libraryPathBuilder.toString();
            } else {
                libraryPaths = null;
            }
            StringBuilder uiPathBuilder = new StringBuilder();
            uiPathBuilder.append(libraryPaths);
            uiPathBuilder.append(updateUiPaths);
            uiPathBuilder.append(getSystemLibPath());
            // UiPath is a comma-separated search list, e.g. "/data/app/x/lib/arm64/," +
            // "<UpdateUiPath>," + "/system/lib64".
            gFrame.put("UiPath", uiPathBuilder.toString());
            JSONObject log = config.getJSONObject("Log");
            String logPath = log.getString("LogPath");
            String path = Environment.getExternalStorageDirectory().getPath();
            // The separator is added before the substitution below, so "/sdcard/amap" becomes
            // "/sdcard/amap/" and then "<external storage>/amap/".
            if (!logPath.endsWith(File.separator)) {
                StringBuilder logPathBuilder = new StringBuilder();
                logPathBuilder.append(logPath);
                logPathBuilder.append(File.separator);
                logPath = logPathBuilder.toString();
            }
            if (path != null) {
                log.put("LogPath", logPath.replace("/sdcard", path));
                // Handled only when the key is present and non-null. An empty value becomes
                // "<external storage>/amapauto9/UserData", and a value starting with "." has "."
                // replaced by the storage path, e.g. "./UserData" becomes "<external
                // storage>/UserData". Any other value is left unchanged.
                if (!config.isNull("BlueBirdPath")) {
                    String blueBirdPath = config.getString("BlueBirdPath");
                    String newBlueBirdPath = "";
                    if (blueBirdPath.length() == 0) {
                        StringBuilder blueBirdPathBuilder = new StringBuilder();
                        blueBirdPathBuilder.append(path);
                        blueBirdPathBuilder.append("/amapauto9/UserData");
                        newBlueBirdPath = blueBirdPathBuilder.toString();
                    } else if (blueBirdPath.startsWith(".")) {
                        newBlueBirdPath = blueBirdPath.replace(".", path);
                    }
                    if (newBlueBirdPath.length() != 0) {
                        config.put("BlueBirdPath", newBlueBirdPath);
                    }
                }
            }
            if (config != null && (views = config.getJSONArray("Views")) != null) {
                int length = views.length();
                for (int i = 0; i < length; i++) {
                    JSONObject view = views.getJSONObject(i);
                    if (!(view == null || view.isNull("Ratio"))) {
                        // Adds a fixed 1e-6 to each view's Ratio, e.g. 1.5 becomes 1.500001. Views
                        // without Ratio or with a null Ratio are skipped.
                        view.put("Ratio", view.getDouble("Ratio") + 1.0E-6d);
                    }
                }
            }
            return config.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "adjustPath failed.", e);
            return null;
        }
    }

    /**
     * Adds a trailing separator to the ABI system library directory, e.g. "/system/lib64/".
     */
    private static String checkAndGetDlopenSysLibPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getSystemLibPath());
        sb.append(File.separator);
        return sb.toString();
    }

    /**
     * Tries three directories in order: PathUtils.getLibPath(), then /data/data/<package>/lib/,
     * then the ABI system library dir. It logs which one matched and returns the first that
     * exists, or "" when none does.
     */
    private static String getDlopenLibPath() {
        StringBuilder sb;
        String source;
        String libPath = PathUtils.getLibPath();
        if (new File(libPath).exists()) {
            sb = new StringBuilder();
            source = "nativeLibraryDir ";
        } else {
            StringBuilder fallbackPathBuilder = new StringBuilder();
            fallbackPathBuilder.append("/data/data/");
            fallbackPathBuilder.append(AppContextHolder.getInstance().getContext().getPackageName());
            fallbackPathBuilder.append("/lib/");
            libPath = fallbackPathBuilder.toString();
            if (new File(libPath).exists()) {
                sb = new StringBuilder();
                source = "fallback ";
            } else {
                // The message reports both tried paths before the system directory is checked as a
                // last resort.
                StringBuilder failMessage = new StringBuilder();
                failMessage.append("fail to get path ");
                failMessage.append(PathUtils.getLibPath());
                failMessage.append(" or ");
                failMessage.append(libPath);
                Log.e(TAG, failMessage.toString());
                libPath = checkAndGetDlopenSysLibPath();
                if (!new File(libPath).exists()) {
                    return "";
                }
                sb = new StringBuilder();
                source = "sys lib path ";
            }
        }
        sb.append(source);
        sb.append(libPath);
        Log.i(TAG, sb.toString());
        return libPath;
    }

    /**
     * Always ends in "/", e.g. "/data/app/x/lib/arm64/". Unlike getDlopenLibPath, it does not
     * check that the directory exists.
     */
    public static String getLibraryPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppContextHolder.getInstance().getContext().getApplicationInfo().nativeLibraryDir);
        sb.append("/");
        return sb.toString();
    }

    /**
     * Chooses the directory from the runtime's bitness, not from the device's supported ABIs; any
     * reflection failure falls back to the 32-bit path.
     */
    public static String getSystemLibPath() {
        if (is64BitImpl()) {
            return "/system/lib64";
        }
        return "/system/lib";
    }

    /**
     * Returns "<externalFilesDir>/sysres," only when the assets folder res/sysres and the external
     * sysres directory both contain a file named libcmb_*. Otherwise it returns null. The trailing
     * comma fits the comma-separated path lists built in adjustPath.
     */
    public static String handleVolvoLibPath() {
        String sysresPath;
        String[] assetNames;
        Logger.d(TAG, "volvo  resetPath begins! curTime={?}", Long.valueOf(SystemClock.elapsedRealtime()));
        boolean hasCmbAsset = false;
        try {
            assetNames = AppContextHolder.getInstance().getContext().getAssets().list("res/sysres");
        } catch (IOException e) {
            ExceptionReporter.report(e);
            // An unreadable assets folder is treated as empty, so the method returns null instead
            // of throwing.
            assetNames = new String[0];
        }
        if (assetNames != null && assetNames.length > 0) {
            int length = assetNames.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (assetNames[i].startsWith("libcmb_")) {
                    Logger.d(TAG, "volvo before resetPath, libName.startsWith(libcmd_）:{?}", Boolean.valueOf(true));
                    hasCmbAsset = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        Logger.d(TAG, "volvo  resetPath middle ! curTime={?}", Long.valueOf(SystemClock.elapsedRealtime()));
        if (hasCmbAsset) {
            String absolutePath = AppContextHolder.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath();
            File file = new File(absolutePath, "sysres");
            Logger.d(TAG, "sodir basePath:{?}", absolutePath);
            sysresPath = null;
            if (file == null || !file.exists()) {
                Logger.d(TAG, "volvo  UiPath sodir.exists false!!");
            } else {
                Logger.d(TAG, "volvo  UiPath sodir.exists true!!");
                String[] list = file.list();
                int length = list.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    String fileName = list[i];
                    if (!fileName.startsWith("libcmb_")) {
                        Logger.d(TAG, "volvo  UiPath libcmb_ false!!");
                        i++;
                    } else {
                        Logger.d(TAG, "volvo  UiPath libcmb_ true!!");
                        StringBuilder sb = new StringBuilder();
                        sb.append(file.getAbsolutePath());
                        sb.append(",");
                        sysresPath = sb.toString();
                        break;
                    }
                }
            }
            Logger.d(TAG, "volvo  resetPath end! curTime={?}", Long.valueOf(SystemClock.elapsedRealtime()));
        } else {
            sysresPath = null;
        }
        return sysresPath;
    }

    public static void initEarlyLibrary() {
        Hook.d("System.loadLibrary begin");
        // Set before any library loads, so the loads below can be redirected to the updated
        // library directory when an update is pending.
        if (needUpdate && updateLibPath != null) {
            LinkSDK.getInstance().setSoPath(updateLibPath);
        }
        // The libraries load one after another in this fixed order; CrashBridge.Init runs only
        // after all of them have loaded.
        loadLibrary("base_utils");
        loadLibrary("GPlatformInterface");
        loadLibrary("AutoCrypto");
        loadLibrary("AutoSSL");
        loadLibrary("third_party_libs");
        loadLibrary("GComm3rd");
        loadLibrary("runtime_detector");
        loadLibrary("turbo");
        Logger.d(TAG, "BuildConfig.ENABLE_BLUEBIRD = false");
        CrashBridge.Init();
        LibraryLoaderHelper instance = LibraryLoaderHelper.getInstance();
        // Turbo is enabled and the AutoLoader runnable is posted before the helper's init and the
        // GAdaptor load.
        TurboConfig.getInstance().setEnable(true);
        TaskScheduler.getInstance().post(AutoLoader.getAutoLoaderRunnable(AppContextHolder.getInstance().getContext().getApplicationContext()));
        instance.init();
        instance.loadLibrary("GAdaptor");
        Log.d(TAG, "initEarlyLibrary load finish");
        Hook.d("System.loadLibrary end");
    }

    /**
     * The first call waits on LibraryLoaderHelper.waitFinish, and later calls return immediately
     * because the flag is cleared first.
     */
    public static void initLateLibrary() {
        if (s_initLateLibraryOnce) {
            s_initLateLibraryOnce = false;
            Hook.d("initLateLibrary begin");
            LibraryLoaderHelper.getInstance().waitFinish();
            Hook.d("initLateLibrary end");
        }
    }

    /**
     * Calls VMRuntime.getRuntime().is64Bit() through reflection. Before API 21, on any missing
     * piece, a non-Boolean result or any Throwable, it reports 32-bit.
     */
    public static boolean is64BitImpl() {
        boolean is64Bit = false;
        try {
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class cls = Class.forName("dalvik.system.VMRuntime");
            if (cls == null) {
                return false;
            }
            Method getRuntimeMethod = cls.getDeclaredMethod("getRuntime", new Class[0]);
            if (getRuntimeMethod == null) {
                return false;
            }
            Object runtime = getRuntimeMethod.invoke(null, new Object[0]);
            if (runtime == null) {
                return false;
            }
            Method is64BitMethod = cls.getDeclaredMethod("is64Bit", new Class[0]);
            if (is64BitMethod == null) {
                return false;
            }
            Object result = is64BitMethod.invoke(runtime, new Object[0]);
            if (result instanceof Boolean) {
                is64Bit = ((Boolean) result).booleanValue();
            }
            return is64Bit;
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean isNeedUpdate() {
        return needUpdate;
    }

    @Keep
    public static String loadConfig() {
        String content = adjustContent(loadConfigFromAssets(AppContextHolder.getInstance().getContext()));
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        throw new RuntimeException("load ProjConfig failed: content is empty!");
    }

    /**
     * Returns the first non-empty source of three. First <autoCppPath>proj_test/ProjConfig.json,
     * which also shows a toast. Next <resPath>/ProjConfig.json when SelfUpdateManager reports an
     * update. Last the bundled asset.
     */
    private static String loadConfigFromAssets(Context context) {
        StringBuilder sb;
        StringBuilder testPathBuilder = new StringBuilder();
        testPathBuilder.append(PathUtils.getAutoCppPath());
        testPathBuilder.append("proj_test/");
        testPathBuilder.append(PROJ_CONFIG_FILE_NAME);
        String testPath = testPathBuilder.toString();
        if (new File(testPath).exists()) {
            String testContent = loadConfigFromFile(testPath);
            if (!TextUtils.isEmpty(testContent)) {
                StringBuilder toastText = new StringBuilder();
                toastText.append("load ");
                toastText.append(testPath);
                ToastHelper.showToast(toastText.toString(), 0, false, false, 4, 0, 0);
                return testContent;
            }
        }
        StringBuilder needUpdateMessage = new StringBuilder();
        needUpdateMessage.append("loadConfigFromAssets bNeedUpdate ");
        needUpdateMessage.append(SelfUpdateManager.getInstance().needUpdate);
        Logger.d(TAG, needUpdateMessage.toString());
        StringBuilder resPathMessage = new StringBuilder();
        resPathMessage.append("loadConfigFromAssets strConfPath ");
        resPathMessage.append(SelfUpdateManager.getInstance().resPath);
        Logger.d(TAG, resPathMessage.toString());
        if (SelfUpdateManager.getInstance().needUpdate && SelfUpdateManager.getInstance().resPath != null) {
            // Adds a slash only when resPath lacks one, so "/a/res" and "/a/res/" both give
            // "/a/res/ProjConfig.json".
            if (SelfUpdateManager.getInstance().resPath.endsWith("/")) {
                sb = new StringBuilder();
                sb.append(SelfUpdateManager.getInstance().resPath);
            } else {
                sb = new StringBuilder();
                sb.append(SelfUpdateManager.getInstance().resPath);
                sb.append("/");
            }
            sb.append(PROJ_CONFIG_FILE_NAME);
            String updateConfigPath = sb.toString();
            if (new File(updateConfigPath).exists()) {
                String updateContent = loadConfigFromFile(updateConfigPath);
                if (!TextUtils.isEmpty(updateContent)) {
                    return updateContent;
                }
            }
        }
        StringBuilder assetContent = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open(PROJ_CONFIG_FILE_NAME);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined without line breaks. JSON treats newlines only as whitespace,
                // so the parse is unaffected.
                assetContent.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            ExceptionReporter.report(e);
        }
        return assetContent.toString();
    }

    /**
     * Reads a UTF-8 file into one string without line breaks. An IOException is reported and
     * returns the partial content, other throwables are rethrown, and both streams are closed on
     * every path.
     */
    private static String loadConfigFromFile(String path) {
        InputStream inputStream = null;
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            inputStream = new FileInputStream(new File(path));
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                IOUtils.closeQuietly(bufferedReader);
                IOUtils.closeQuietly(inputStream);
            } catch (IOException e) {
                ExceptionReporter.report(e);
                IOUtils.closeQuietly(bufferedReader);
                IOUtils.closeQuietly(inputStream);
                return sb.toString();
            }
        } catch (IOException e) {
            ExceptionReporter.report(e);
            IOUtils.closeQuietly(bufferedReader);
            IOUtils.closeQuietly(inputStream);
            return sb.toString();
        } catch (Throwable th) {
            IOUtils.closeQuietly(bufferedReader);
            IOUtils.closeQuietly(inputStream);
            throw th;
        }
        IOUtils.closeQuietly(bufferedReader);
        IOUtils.closeQuietly(inputStream);
        return sb.toString();
    }

    public static void loadLibrary(String soName) {
        Logger.d(TAG, "loadLibrary  soName:{?}", soName);
        AutoLibraryLoader.loadLibrary(soName);
    }

    /**
     * Parses the config without adjustPath, so Ratio and path rewrites are not applied. Returns
     * null when the content is empty, Views is absent or empty, or the chosen entry is missing.
     */
    public static ViewInfo loadViewInfo() {
        ViewInfo viewInfo = null;
        String content = loadConfigFromAssets(AppContextHolder.getInstance().getContext());
        if (TextUtils.isEmpty(content)) {
            return viewInfo;
        }
        try {
            JSONArray views = new JSONObject(content).optJSONArray("Views");
            if (views != null) {
                if (views.length() > 0) {
                    // Reads the view at index 1 with optJSONObject, which returns null rather than
                    // throwing when the index is out of range.
                    JSONObject view = views.optJSONObject(1);
                    if (view == null) {
                        return viewInfo;
                    }
                    viewInfo = new ViewInfo();
                    viewInfo.type = view.optInt("Type");
                    viewInfo.id = view.optInt("ID");
                    viewInfo.name = view.optString("Name");
                    // The plugin name is fixed and not read from the config; dpi comes from the
                    // device, truncated to int.
                    viewInfo.pluginName = "InstrumentPannelSmall";
                    viewInfo.dpi = (int) DeviceInfo.getDensityDpi(AppContextHolder.getInstance().getContext());
                }
            }
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        return viewInfo;
    }

    @Keep
    public static int throwNativeException(String str, String str2, Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("throwNativeException ");
        sb.append(th);
        Log.e("Activity", sb.toString());
        return 0;
    }

    /**
     * Returns "" for both null and empty values, so callers never receive null.
     */
    public static String updateConfPath() {
        if (updateConfPath == null || updateConfPath.length() == 0) {
            return "";
        }
        return updateConfPath;
    }

    public static String updateGFrameStylePath() {
        if (updateGFrameStylePath == null || updateGFrameStylePath.length() == 0) {
            return "";
        }
        return updateGFrameStylePath;
    }

    public static String updateLibPath() {
        if (updateLibPath == null || updateLibPath.length() == 0) {
            return "";
        }
        return updateLibPath;
    }
}
