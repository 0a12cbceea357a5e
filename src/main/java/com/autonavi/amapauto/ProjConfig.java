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
    private static final String PROJ_CONFIG_FILE_NAME = "ProjConfig.json";
    private static final String TAG = "ProjConfig";
    private static String updateConfPath;
    private static String updateGFrameStylePath;
    private static String updateLibPath;
    private static boolean s_initLateLibraryOnce;
    private static boolean s_debugLibrary;
    private static boolean s_updateLibrary;
    private static boolean needUpdate = false;

    static {
        s_initLateLibraryOnce = true;
        s_updateLibrary = false;
        s_debugLibrary = false;
        // These paths and the update flag are read once, when the class is first loaded. Later
        // changes in SelfUpdateManager are not seen by this class.
        updateLibPath = SelfUpdateManager.getInstance().getLibPath();
        updateConfPath = SelfUpdateManager.getInstance().getResPath();
        updateGFrameStylePath = SelfUpdateManager.getInstance().getGframePath();
        needUpdate = SelfUpdateManager.getInstance().checkNeedUpdate();
        s_updateLibrary = needUpdate;
        boolean soListExists = SoListChecker.soListExists();
        // The debug flag is true when the so list exists, or else when a "libs/" folder exists
        // under the auto C++ path.
        s_debugLibrary = true;
        if (!soListExists) {
            StringBuilder sb = new StringBuilder();
            sb.append(PathUtils.getAutoCppPath());
            sb.append("libs/");
            if (!new File(sb.toString()).exists()) {
                s_debugLibrary = false;
            }
        }
        // The net effect is that s_updateLibrary = needUpdate || s_debugLibrary.
        if (s_updateLibrary || s_debugLibrary) {
            s_updateLibrary = true;
        }
        Logger.d(TAG, "needUpdate:{?},return", Boolean.valueOf(needUpdate));
        if (updateLibPath != null) {
            Logger.d(TAG, "updateLibPath:{?}", updateLibPath);
        }
        if (updateConfPath != null) {
            Logger.d(TAG, "updateConfPath:{?}", updateConfPath);
            // This goes through updateConfPath(), so a null or empty path is passed on as "".
            AppContextHolder.getInstance().setConfPath(updateConfPath());
        }
        if (updateGFrameStylePath != null) {
            Logger.d(TAG, "updateGFrameStylePath:{?}", updateGFrameStylePath);
        }
    }

    private static void addRootPath(JSONObject jSONObject, String str, String str2) throws JSONException {
        String string = jSONObject.getString(str);
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append(string);
        jSONObject.put(str, sb.toString());
    }

    private static String adjustContent(String str) {
        return adjustPath(str);
    }

    /**
     * Rewrites the config JSON with paths for this device. Any JSONException returns null, and
     * loadConfig then throws. So "GFrame", "GFrame.UpdateUiPath", "Log.LogPath" and "Views" must
     * all be present. The one exception is UpdateUiPath, which is filled in here when an update
     * applies.
     */
    private static String adjustPath(String str) {
        JSONArray jSONArray;
        String str2;
        String str5 = str;
        String str6 = "LibraryPath";
        String str7 = TAG;
        try {
            JSONObject jSONObject = new JSONObject(str5);
            jSONObject.put(str6, getDlopenLibPath());
            if (needUpdate) {
                if (updateLibPath != null) {
                    jSONObject.put("UpdateLibPath", updateLibPath);
                }
                if (updateConfPath != null) {
                    jSONObject.put("UpdateConfigPath", updateConfPath);
                }
                if (updateGFrameStylePath != null) {
                    jSONObject.getJSONObject("GFrame").put("UpdateUiPath", updateGFrameStylePath);
                }
            }
            JSONObject jSONObject2 = jSONObject.getJSONObject("GFrame");
            StringBuilder sb2 = new StringBuilder();
            sb2.append(jSONObject2.getString("UpdateUiPath"));
            sb2.append(",");
            String sb3 = sb2.toString();
            // The test is on a literal null, so this branch is always taken.
            if (TextUtils.isEmpty(null)) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(getLibraryPath());
                sb4.append(",");
                str2 = sb4.toString();
            } else {
                str2 = null;
            }
            // Example: UiPath becomes "<nativeLibraryDir>/," + UpdateUiPath + "," +
            // "/system/lib64" on a 64-bit runtime.
            StringBuilder sb5 = new StringBuilder();
            sb5.append(str2);
            sb5.append(sb3);
            sb5.append(getSystemLibPath());
            jSONObject2.put("UiPath", sb5.toString());
            JSONObject jSONObject3 = jSONObject.getJSONObject("Log");
            String string = jSONObject3.getString("LogPath");
            String path = Environment.getExternalStorageDirectory().getPath();
            // A trailing separator is added before the swap. For example, "/sdcard/log" becomes
            // "/sdcard/log/" and then "<external storage>/log/". replace() swaps every "/sdcard",
            // not only the first one.
            if (!string.endsWith(File.separator)) {
                StringBuilder sb6 = new StringBuilder();
                sb6.append(string);
                sb6.append(File.separator);
                string = sb6.toString();
            }
            if (path != null) {
                jSONObject3.put("LogPath", string.replace("/sdcard", path));
                if (!jSONObject.isNull("BlueBirdPath")) {
                    String string2 = jSONObject.getString("BlueBirdPath");
                    String str8 = "";
                    // An empty BlueBirdPath gets a fixed folder under external storage. A value
                    // starting with "." has every "." replaced by the storage path, not only the
                    // leading one. Any other value is kept as it is.
                    if (string2.length() == 0) {
                        StringBuilder sb7 = new StringBuilder();
                        sb7.append(path);
                        sb7.append("/amapauto9/UserData");
                        str8 = sb7.toString();
                    } else if (string2.startsWith(".")) {
                        str8 = string2.replace(".", path);
                    }
                    if (str8.length() != 0) {
                        jSONObject.put("BlueBirdPath", str8);
                    }
                }
            }
            if (jSONObject != null && (jSONArray = jSONObject.getJSONArray("Views")) != null) {
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject4 = jSONArray.getJSONObject(i);
                    if (!(jSONObject4 == null || jSONObject4.isNull("Ratio"))) {
                        // Each Ratio is raised by 1e-6, so 1.5 is written back as 1.500001.
                        jSONObject4.put("Ratio", jSONObject4.getDouble("Ratio") + 1.0E-6d);
                    }
                }
            }
            return jSONObject.toString();
        } catch (JSONException e) {
            Logger.e(str7, "adjustPath failed.", e);
            return null;
        }
    }

    private static String checkAndGetDlopenSysLibPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getSystemLibPath());
        sb.append(File.separator);
        return sb.toString();
    }

    /**
     * Fallback order: PathUtils lib path, then /data/data/<package>/lib/, then the system lib
     * path. Returns "" when none of them exists. The system path is the only one here that gets a
     * trailing separator.
     */
    private static String getDlopenLibPath() {
        StringBuilder sb;
        String str;
        String libPath = PathUtils.getLibPath();
        if (new File(libPath).exists()) {
            sb = new StringBuilder();
            str = "nativeLibraryDir ";
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("/data/data/");
            sb2.append(AppContextHolder.getInstance().getContext().getPackageName());
            sb2.append("/lib/");
            libPath = sb2.toString();
            if (new File(libPath).exists()) {
                sb = new StringBuilder();
                str = "fallback ";
            } else {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("fail to get path ");
                sb3.append(PathUtils.getLibPath());
                sb3.append(" or ");
                sb3.append(libPath);
                Log.e(TAG, sb3.toString());
                libPath = checkAndGetDlopenSysLibPath();
                if (!new File(libPath).exists()) {
                    return "";
                }
                sb = new StringBuilder();
                str = "sys lib path ";
            }
        }
        sb.append(str);
        sb.append(libPath);
        Log.i(TAG, sb.toString());
        return libPath;
    }

    /**
     * Always ends in "/", so callers can append a file name or "," directly.
     */
    public static String getLibraryPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppContextHolder.getInstance().getContext().getApplicationInfo().nativeLibraryDir);
        sb.append("/");
        return sb.toString();
    }

    public static String getSystemLibPath() {
        if (is64BitImpl()) {
            return "/system/lib64";
        }
        return "/system/lib";
    }

    /**
     * Returns "<external files dir>/sysres," only when both of these hold: the asset folder
     * res/sysres has an entry starting "libcmb_", and the sysres folder on disk also has one.
     * Otherwise it returns null.
     */
    public static String handleVolvoLibPath() {
        String str;
        String[] strArr;
        Logger.d(TAG, "volvo  resetPath begins! curTime={?}", Long.valueOf(SystemClock.elapsedRealtime()));
        boolean z = false;
        try {
            strArr = AppContextHolder.getInstance().getContext().getAssets().list("res/sysres");
        } catch (IOException e) {
            ExceptionReporter.report(e);
            // A failed asset listing is treated like an empty folder, so the method returns null.
            strArr = new String[0];
        }
        if (strArr != null && strArr.length > 0) {
            int length = strArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (strArr[i].startsWith("libcmb_")) {
                    Logger.d(TAG, "volvo before resetPath, libName.startsWith(libcmd_）:{?}", Boolean.valueOf(true));
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        Logger.d(TAG, "volvo  resetPath middle ! curTime={?}", Long.valueOf(SystemClock.elapsedRealtime()));
        if (z) {
            String absolutePath = AppContextHolder.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath();
            File file = new File(absolutePath, "sysres");
            Logger.d(TAG, "sodir basePath:{?}", absolutePath);
            str = null;
            if (file == null || !file.exists()) {
                Logger.d(TAG, "volvo  UiPath sodir.exists false!!");
            } else {
                Logger.d(TAG, "volvo  UiPath sodir.exists true!!");
                String[] list = file.list();
                int length2 = list.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length2) {
                        break;
                    }
                    String str2 = list[i2];
                    if (!str2.startsWith("libcmb_")) {
                        Logger.d(TAG, "volvo  UiPath libcmb_ false!!");
                        i2++;
                    } else {
                        Logger.d(TAG, "volvo  UiPath libcmb_ true!!");
                        StringBuilder sb = new StringBuilder();
                        sb.append(file.getAbsolutePath());
                        sb.append(",");
                        str = sb.toString();
                        break;
                    }
                }
            }
            Logger.d(TAG, "volvo  resetPath end! curTime={?}", Long.valueOf(SystemClock.elapsedRealtime()));
        } else {
            str = null;
        }
        return str;
    }

    /**
     * The update lib path is handed to LinkSDK before any library is loaded, so it applies to
     * every load below. Libraries load synchronously in the order listed.
     */
    public static void initEarlyLibrary() {
        Hook.d("System.loadLibrary begin");
        if (needUpdate && updateLibPath != null) {
            LinkSDK.getInstance().setSoPath(updateLibPath);
        }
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
        TurboConfig.getInstance().setEnable(true);
        // The AutoLoader runnable is posted before the helper's init() and before the helper loads
        // GAdaptor.
        TaskScheduler.getInstance().post(AutoLoader.getAutoLoaderRunnable(AppContextHolder.getInstance().getContext().getApplicationContext()));
        instance.init();
        instance.loadLibrary("GAdaptor");
        Log.d(TAG, "initEarlyLibrary load finish");
        Hook.d("System.loadLibrary end");
    }

    /**
     * Only the first call waits for LibraryLoaderHelper to finish. Later calls return at once.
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
     * Asks the hidden VMRuntime through reflection. Below API 21, or on any reflection failure or
     * non-Boolean result, it reports 32-bit, and getSystemLibPath() then gives /system/lib.
     */
    public static boolean is64BitImpl() {
        boolean z = false;
        try {
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class cls = Class.forName("dalvik.system.VMRuntime");
            if (cls == null) {
                return false;
            }
            Method declaredMethod = cls.getDeclaredMethod("getRuntime", new Class[0]);
            if (declaredMethod == null) {
                return false;
            }
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke == null) {
                return false;
            }
            Method declaredMethod2 = cls.getDeclaredMethod("is64Bit", new Class[0]);
            if (declaredMethod2 == null) {
                return false;
            }
            Object invoke2 = declaredMethod2.invoke(invoke, new Object[0]);
            if (invoke2 instanceof Boolean) {
                z = ((Boolean) invoke2).booleanValue();
            }
            return z;
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * This is the value captured during class initialisation.
     */
    public static boolean isNeedUpdate() {
        return needUpdate;
    }

    @Keep
    public static String loadConfig() {
        String adjustContent = adjustContent(loadConfigFromAssets(AppContextHolder.getInstance().getContext()));
        if (!TextUtils.isEmpty(adjustContent)) {
            return adjustContent;
        }
        // A missing, empty or unparsable config is fatal here, unlike in loadViewInfo, which
        // returns null.
        throw new RuntimeException("load ProjConfig failed: content is empty!");
    }

    /**
     * Sources are tried in order: the proj_test file under the auto C++ path (a toast shows which
     * file was used), then ProjConfig.json in the update resource path, then the bundled asset.
     * The first source with non-empty text wins.
     */
    private static String loadConfigFromAssets(Context context) {
        StringBuilder sb;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(PathUtils.getAutoCppPath());
        sb2.append("proj_test/");
        sb2.append(PROJ_CONFIG_FILE_NAME);
        String sb3 = sb2.toString();
        if (new File(sb3).exists()) {
            String loadConfigFromFile = loadConfigFromFile(sb3);
            if (!TextUtils.isEmpty(loadConfigFromFile)) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append("load ");
                sb4.append(sb3);
                ToastHelper.showToast(sb4.toString(), 0, false, false, 4, 0, 0);
                return loadConfigFromFile;
            }
        }
        StringBuilder sb5 = new StringBuilder();
        sb5.append("loadConfigFromAssets bNeedUpdate ");
        sb5.append(SelfUpdateManager.getInstance().needUpdate);
        Logger.d(TAG, sb5.toString());
        StringBuilder sb6 = new StringBuilder();
        sb6.append("loadConfigFromAssets strConfPath ");
        sb6.append(SelfUpdateManager.getInstance().resPath);
        Logger.d(TAG, sb6.toString());
        if (SelfUpdateManager.getInstance().needUpdate && SelfUpdateManager.getInstance().resPath != null) {
            // A "/" is added only when the resource path lacks one.
            if (SelfUpdateManager.getInstance().resPath.endsWith("/")) {
                sb = new StringBuilder();
                sb.append(SelfUpdateManager.getInstance().resPath);
            } else {
                sb = new StringBuilder();
                sb.append(SelfUpdateManager.getInstance().resPath);
                sb.append("/");
            }
            sb.append(PROJ_CONFIG_FILE_NAME);
            String sb7 = sb.toString();
            if (new File(sb7).exists()) {
                String loadConfigFromFile2 = loadConfigFromFile(sb7);
                if (!TextUtils.isEmpty(loadConfigFromFile2)) {
                    return loadConfigFromFile2;
                }
            }
        }
        StringBuilder sb8 = new StringBuilder();
        try {
            InputStream open = context.getAssets().open(PROJ_CONFIG_FILE_NAME);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open, "UTF-8"));
            // Lines are joined with no separator, so line breaks are dropped. The JSON must still
            // parse with them removed.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb8.append(readLine);
            }
            bufferedReader.close();
        } catch (IOException e) {
            ExceptionReporter.report(e);
        }
        return sb8.toString();
    }

    /**
     * Returns the text read before any IOException, with line breaks removed. Both streams are
     * closed on every path.
     */
    private static String loadConfigFromFile(String str) {
        InputStream inputStream = null;
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            inputStream = new FileInputStream(new File(str));
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                IOUtils.closeQuietly(bufferedReader);
                IOUtils.closeQuietly(inputStream);
            } catch (IOException e) {
                ExceptionReporter.report(e);
                IOUtils.closeQuietly(bufferedReader);
                IOUtils.closeQuietly(inputStream);
                return sb.toString();
            }
        } catch (IOException e2) {
            ExceptionReporter.report(e2);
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

    public static void loadLibrary(String str) {
        Logger.d(TAG, "loadLibrary  soName:{?}", str);
        AutoLibraryLoader.loadLibrary(str);
    }

    /**
     * Parses the raw config, without adjustPath. It takes the second entry (index 1) of "Views",
     * so an array with a single entry gives null. Missing fields fall back to the opt* defaults, 0
     * or "".
     */
    public static ViewInfo loadViewInfo() {
        ViewInfo viewInfo = null;
        String loadConfigFromAssets = loadConfigFromAssets(AppContextHolder.getInstance().getContext());
        if (TextUtils.isEmpty(loadConfigFromAssets)) {
            return viewInfo;
        }
        try {
            JSONArray optJSONArray = new JSONObject(loadConfigFromAssets).optJSONArray("Views");
            if (optJSONArray != null) {
                if (optJSONArray.length() > 0) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(1);
                    if (optJSONObject == null) {
                        return viewInfo;
                    }
                    viewInfo = new ViewInfo();
                    viewInfo.type = optJSONObject.optInt("Type");
                    viewInfo.id = optJSONObject.optInt("ID");
                    viewInfo.name = optJSONObject.optString("Name");
                    // The plugin name is fixed and is not read from the config.
                    viewInfo.pluginName = "InstrumentPannelSmall";
                    viewInfo.dpi = (int) DeviceInfo.getDensityDpi(AppContextHolder.getInstance().getContext());
                }
            }
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        return viewInfo;
    }

    /**
     * Kept for callers that look it up by name. Only the Throwable is logged, under the tag
     * "Activity". The result is always 0.
     */
    @Keep
    public static int throwNativeException(String str, String str2, Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("throwNativeException ");
        sb.append(th);
        Log.e("Activity", sb.toString());
        return 0;
    }

    /**
     * Null and empty both come back as "", never as null.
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
