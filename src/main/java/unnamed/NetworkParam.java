/*
 * Builds the device and session parameters appended to network request query strings, and derives,
 * stores and re-checks a device identifier (diu) from the IMEI, Wi-Fi MAC, Bluetooth MAC and build
 * display and ID. The static initializer loads the isn, tid and bid and fills the IMEI blacklist.
 * init() then makes sure the storage file exists, resolves the diu and caches the user MAC. A
 * stored diu is read from system settings, then an external-storage file, then SharedPreferences,
 * and checkAutoDiu2 compares its saved hardware fields with live values to decide whether to
 * regenerate it. Results are kept in static fields shared by every caller, with no
 * synchronization.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.common.sdk.http.NetworkParamEnum;
import com.autonavi.amapauto.jni.NetworkParamNative;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.CommonUtils;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.FileUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.MD5Util;
import com.autonavi.amapauto.utils.apachehttp.EncodingUtils;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络参数模块
 */
public class NetworkParam {

    public static final Uri PARAM_URI = Uri.parse("content://com.autonavi.amapauto.provider.search/param");

    public static final String[] isnKeyNames = new String[]{"isn", "isn1"};

    private static final String[] isnKeys = new String[]{"isn", "isn1"};

    /**
     * Appended to the query as adiu_extra only when non-empty.
     */
    private static String mAdiuExtra;

    /**
     * Hidden directory at the external storage root that holds auto_diu.txt; ensureDiuStorage
     * rebuilds both paths if they are null.
     */
    private static String diuDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/" + ".AutoDiu";
    private static String diuFilePath = diuDirPath + "/" + "auto_diu.txt";
    /**
     * Hardware values that belong with the current diu. getDiuFromStore loads them from a store,
     * and obtainAutoDiu2 and obtainAutoDiuFromMac overwrite them with live values. checkAutoDiu2
     * compares live readings against them, and each save method writes them next to the diu.
     */
    private static String imei = "", wifiMac = "", btMac = "";
    private static String buildDisplay = "", buildId = "";
    /**
     * Filled by initBlacklist; isBlacklisted also rejects any IMEI shorter than 14 characters
     * regardless of this list.
     */
    private static List<String> imeiBlacklist = new ArrayList<String>();
    /**
     * Taken once from AppContextHolder when the class loads; most methods use it without a null
     * check.
     */
    private static Context context;

    /**
     * Overwritten with fresh native values on every buildQueryString call.
     */
    private static String div;
    private static String autoDiv;
    private static String dip;
    private static String dic;
    private static String dib;
    /**
     * Null means not yet resolved. getDiu returns any non-null value as is, including an empty
     * string, without recomputing it.
     */
    private static String diu;
    private static String dibv;
    /**
     * The sa parameter is appended only while this is non-null.
     */
    private static String sa = null;
    private static String isn;
    private static String userMac;
    private static String tid;

    /**
     * Zero means not yet fetched. If the native layer itself reports "0", the value is fetched
     * again on every call.
     */
    private static long session = 0;

    private static long appStartId = 0;

    //每次调用加1
    private static long stepId = 0;

    /**
     * Read once at class load; null when the config file is missing or its first line has no bid=
     * prefix.
     */
    private static String bidF;
    /**
     * Cached by getAdiu. buildQueryString reads the field directly, so adiu appears in a query
     * only after getAdiu has cached a non-empty value.
     */
    private static String adiu;
    private static String appVersionCode;

    static {
        // The context must be set first, because getIsn and TidResolver both use it.
        context = AppContextHolder.getInstance().getContext();
        Logger.d("Tracer", "NetworkParam getIsn start");
        isn = getIsn();
        Logger.d("Tracer", "NetworkParam getIsn end isn={?}", isn);
        try {
            // A failure here is only reported; tid stays null and getTid tries again later.
            tid = TidResolver.resolve(context);
        }catch(Exception e){
            ExceptionReporter.report(e);
        }
        bidF = readBid();
        // The blacklist is filled last. Nothing earlier in this block consults it, but getImei and
        // checkAutoDiu2 rely on it later.
        initBlacklist();
    }

    public static long getSession() {
        // Parsed from the native string once. A non-numeric string makes Long.valueOf throw a
        // NumberFormatException to the caller.
        if(session == 0){
            session = Long.valueOf(NetworkParamNative.getCppNetworkParam(NetworkParamEnum.SESSION));
        }
        return session;
    }
    public static long getAppStartId() {
        // Same lazy pattern as getSession: the native string is parsed once and cached unless it
        // is zero.
        if(appStartId == 0){
            appStartId = Long.valueOf(NetworkParamNative.getCppNetworkParam(NetworkParamEnum.APPSTARTID));
        }
        return appStartId;
    }


    /**
     * Counts from 1: the first call returns 1, and each buildQueryString consumes one value. The
     * plain increment is not atomic.
     */
    public static long nextStepId(){
        stepId += 1;
        return stepId;
    }


    /**
     * 组装已存储与当前抓取的设备信息，结果不做保存
     */
    private static void saveDiuToJson(){
        // Stored fields go in under plain keys, mapped to empty by nullToEmpty, and freshly read
        // live values go in under the keys ending in 1. The object is local to this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IMEI", nullToEmpty(imei));
            jsonObject.put("WIFIMAC", nullToEmpty(wifiMac));
            jsonObject.put("BTMAC", nullToEmpty(btMac));
            jsonObject.put("BuildDISPAY", nullToEmpty(buildDisplay));
            jsonObject.put("BuildID", nullToEmpty(buildId));
            // Each live getter queries the telephony, Wi-Fi and Bluetooth sources again.
            jsonObject.put("IMEI1", getImei());
            jsonObject.put("WIFIMAC1", getWifiMac());
            jsonObject.put("BTMAC1", getBluetoothMac());
            jsonObject.put("BuildDISPAY1", getBuildDisplay());
            jsonObject.put("BuildID1", getBuildId());
            jsonObject.put("X","0");

        } catch (JSONException e) {
            Logger.e("NetworkParam", "Exception={?}",e);
        }
    }

    /**
     * 校验已存储的diu是否与当前设备信息一致，按条件决定是否重新生成
     *
     * @return String
     */
    private static String checkAutoDiu2() {
        String md5Diu = null;
        StringBuilder sb = new StringBuilder();
        String imei1 = getImei();
        String mac = getWifiMac();
        String bMac = getBluetoothMac();
        // Build display and ID come from the stored fields, not from Build, so only the IMEI,
        // Wi-Fi MAC and Bluetooth MAC are live in this hash.
        sb.append(imei1).append(mac).append(bMac).append(buildDisplay).append(buildId);
        md5Diu = MD5Util.hexdigest(sb.toString());

        Logger.d("Tracer", "NetworkParam checkAutoDiu diu = {?}", diu);
        Logger.d("Tracer", "NetworkParam checkAutoDiu md5AutoDiu = {?}", md5Diu);
        Logger.d("Tracer", "NetworkParam checkAutoDiu imei = {?}", imei1);
        Logger.d("Tracer", "NetworkParam checkAutoDiu wifiMac = {?}", mac);
        Logger.d("Tracer", "NetworkParam checkAutoDiu bluetoothMac = {?}", bMac);
        Logger.d("Tracer", "NetworkParam checkAutoDiu mBuildsiaplay = {?}", buildDisplay);
        Logger.d("Tracer", "NetworkParam checkAutoDiu mBuildid = {?}", buildId);

        // There are four outcomes. If the hash matches the stored diu, the diu is kept. Branch two
        // regenerates when the IMEI changed, is empty or is blacklisted, AND a non-empty Wi-Fi MAC
        // differs from the stored one, AND the Bluetooth MAC changed or is empty. Branch three
        // regenerates when the IMEI changed, there is no Wi-Fi MAC and a non-empty Bluetooth MAC
        // changed. Otherwise the stored diu is returned unchanged. The literal "null" counts as
        // empty throughout.
        if (!isEmptyOrNull(diu) && diu.equals(md5Diu)) {
            Logger.d("NetworkParam", "getAutoDiu--checkAutoDiu1()--diu = {?}", diu);

            // 设备信息未变，diu保持不变
            return diu;
        } else if (((!isEmptyOrNull(imei1) && !imei1.equals(imei)) || isEmptyOrNull(imei1) || isBlacklisted(imei1))
                && !isEmptyOrNull(mac) && !mac.equals(wifiMac)
                && ((!isEmptyOrNull(bMac) && !bMac.equals(btMac)) || isEmptyOrNull(bMac))) {
            // wifi mac已变化，重新生成diu
            String diu2 = generateNewDiu2();
            // Example: the live IMEI is empty, the Wi-Fi MAC reads B where A was stored, and the
            // Bluetooth MAC is empty. All three conditions of branch two hold, so a new diu is
            // made.
            Logger.d("NetworkParam", "getAutoDiu--checkAutoDiu()--campare1 = {?}", diu2);
            return diu2;
        } else if (!isEmptyOrNull(imei1) && !imei1.equals(imei) && isEmptyOrNull(mac) && !isEmptyOrNull(bMac) && !bMac.equals(btMac)) {
            // 取不到wifi mac，但imei和蓝牙mac均已变化，重新生成diu
            String diu2 = generateNewDiu2();
            // Example: the live IMEI differs from the stored one, no Wi-Fi MAC can be read, and
            // the Bluetooth MAC differs from the stored one.
            Logger.d("NetworkParam", "getAutoDiu--checkAutoDiu()--campare2 = {?}", diu2);
            return diu2;
        } else {
            // 其余情况不更新diu
            Logger.d("NetworkParam", "getAutoDiu--checkAutoDiu()--campare3 = {?}", md5Diu);
            // Example: only the IMEI changed but the Wi-Fi MAC matches the stored one. The hash no
            // longer equals the diu, yet the old diu is kept.
            return diu;
        }
    }

    /**
     * 更新diu
     *
     * @return String
     */
    private static String generateNewDiu2() {
        Logger.d("NetworkParam", "getAutoDiu--generateNewDiu()--campare1 = ", "");
        // Recomputes the diu from live values, which also overwrites the stored fields, then
        // writes it to every store.
        String md5Diu = obtainAutoDiu2();
        saveDiuToStorage(md5Diu);
        return md5Diu;
    }

    /**
     * 根据当前设备信息重新计算diu
     *
     * @return String
     */
    private static String obtainAutoDiu2() {
        // Assigns each live value to its static field before hashing, so the saves that follow
        // store fields that match the new diu. Values are joined with no separator.
        String md5Diu = null;
        StringBuilder sb = new StringBuilder();
        imei = getImei();
        sb.append(imei);
        wifiMac = getWifiMac();
        sb.append(wifiMac);
        btMac = getBluetoothMac();
        sb.append(btMac);
        buildDisplay = getBuildDisplay();
        sb.append(buildDisplay);
        buildId = getBuildId();
        sb.append(buildId);
        md5Diu = MD5Util.hexdigest(sb.toString());

        Logger.d("Tracer", "NetworkParam obtainAutoDiu diu = {?}", diu);
        Logger.d("Tracer", "NetworkParam obtainAutoDiu md5Diu = {?}", md5Diu);
        Logger.d("Tracer", "NetworkParam obtainAutoDiu mImei = {?}", imei);
        Logger.d("Tracer", "NetworkParam obtainAutoDiu mWifiMac = {?}", wifiMac);
        Logger.d("Tracer", "NetworkParam obtainAutoDiu mBlMac = {?}", btMac);
        Logger.d("Tracer", "NetworkParam obtainAutoDiu mBuildsiaplay = {?}", buildDisplay);
        Logger.d("Tracer", "NetworkParam obtainAutoDiu mBuildid = {?}", buildId);
        return md5Diu;
    }


    /**
     * 三项只要有一项能获取到就给diu
     *
     * @return String
     */
    private static String obtainAutoDiuFromMac() {
        // Same hash as obtainAutoDiu2, except that when all three hardware values are empty it
        // returns a fixed 32-character constant. saveDiuToStorage refuses to persist that
        // constant, so a later run tries again.
        String md5Diu = null;
        StringBuilder sb = new StringBuilder();
        imei = getImei();
        Logger.d("NetworkParam", "getAutoDiu--obtainAutoDiu()--mImei = {?}", imei);
        sb.append(imei);
        wifiMac = getWifiMac();
        Logger.d("NetworkParam", "getAutoDiu--obtainAutoDiu()--mImei = {?}", imei);
        sb.append(wifiMac);
        btMac = getBluetoothMac();
        Logger.d("NetworkParam", "getAutoDiu--obtainAutoDiu()--mBlMac = {?}", btMac);
        sb.append(btMac);
        // The check runs before the build values are appended, so the build display and ID alone
        // never yield a hash.
        if (TextUtils.isEmpty(sb.toString())) {
            return "auto1234567890123456789012345678";
        }
        buildDisplay = getBuildDisplay();
        Logger.d("NetworkParam", "getAutoDiu--obtainAutoDiu()--mBuildsiaplay = {?}", buildDisplay);
        sb.append(buildDisplay);
        buildId = getBuildId();
        Logger.d("NetworkParam", "getAutoDiu--obtainAutoDiu()--mBuildid = {?}", buildId);
        sb.append(buildId);
        md5Diu = MD5Util.hexdigest(sb.toString());
        Logger.d("NetworkParam", "getAutoDiu--obtainAutoDiu()--md5Diu = {?}", md5Diu);
        return md5Diu;
    }

    /**
     * 确保diu的存放目录和文件存在
     */
    private static void ensureDiuStorage() {
        if (null == diuDirPath) {
            diuDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + ".AutoDiu";
        }
        File diuDir = new File(diuDirPath);
        // Directory creation failures are ignored. Later reads and writes of the file fail inside
        // their own try blocks.
        if (!diuDir.isDirectory()) {
            if (!diuDir.mkdirs()) {
                diuDir.mkdirs();
            }
        }
        if (null == diuFilePath) {
            diuFilePath = diuDirPath + "/" + "auto_diu.txt";
        }
        File diuFilePathFile = new File(diuFilePath);
        // Creates an empty file so the first read finds it. An IOException is swallowed.
        if (!diuFilePathFile.exists()) {
            try {
                if (!diuFilePathFile.createNewFile()) {
                    diuFilePathFile.createNewFile();
                }
            } catch (IOException e) {
            }
        }

    }

    /**
     * 依次从系统设置、sd卡文件、SharedPreferences读取已存储的diu
     */
    private static void getDiuFromStore() {
        try {
            // System settings take priority. A non-empty diu there also loads the five companion
            // fields and ends the search. Any exception is reported and the file is tried next.
            diu = android.provider.Settings.System.getString(AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_diu");
            Logger.d("Tracer", "NetworkParam getDiuFromStore System diu = {?}", diu);
            if (!TextUtils.isEmpty(diu)) {
                imei = android.provider.Settings.System.getString(AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_imei");
                wifiMac = android.provider.Settings.System.getString(AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_wifi_mac");
                btMac = android.provider.Settings.System.getString(AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_bl_mac");
                buildDisplay = android.provider.Settings.System.getString(AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_build_display");
                buildId = android.provider.Settings.System.getString(AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_build_id");

                Logger.d("Tracer", "NetworkParam getDiuFromStore System mImei = {?}", imei);
                Logger.d("Tracer", "NetworkParam getDiuFromStore System mWifiMac = {?}", wifiMac);
                Logger.d("Tracer", "NetworkParam getDiuFromStore System mBlMac = {?}", btMac);
                Logger.d("Tracer", "NetworkParam getDiuFromStore System mBuildsiaplay = {?}", buildDisplay);
                Logger.d("Tracer", "NetworkParam getDiuFromStore System mBuildid = {?}", buildId);

                return;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        FileInputStream fis = null;
        try {
            // Reads the whole file in one pass, sizing the buffer by available(). The format is
            // the single comma-separated line written by saveDiuToSdCard: diu, imei, wifiMac,
            // btMac, buildDisplay, buildId.
            fis = new FileInputStream(diuFilePath);
            int length = fis.available();
            byte[] buffer = new byte[length];
            int readLength = fis.read(buffer);

            Logger.d("Tracer", "NetworkParam getDiuFromStore available length = {?}, read length = {?}:", length, readLength);
            String mString = EncodingUtils.getString(buffer, "UTF-8");
            // String.split drops trailing empty fields, so a line ending in empty values has fewer
            // than six parts. Indexing then throws and the exception is caught, leaving diu set
            // from part 0 while the later fields keep their old values. An empty file splits to
            // one empty part and is skipped.
            String[] mStringArrays = mString.split(",");
            if (!TextUtils.isEmpty(mStringArrays[0])) {
                diu = mStringArrays[0];
                imei = mStringArrays[1];
                wifiMac = mStringArrays[2];
                btMac = mStringArrays[3];
                buildDisplay = mStringArrays[4];
                buildId = mStringArrays[5];
                // A diu recovered from the file is copied back into system settings from the
                // fields just loaded.
                saveDiuToSystemSettings(diu);
                Logger.d("Tracer", "NetworkParam getDiuFromStore FileInputStream diu = {?}", diu);
                Logger.d("Tracer", "NetworkParam getDiuFromStore FileInputStream mImei = {?}", imei);
                Logger.d("Tracer", "NetworkParam getDiuFromStore FileInputStream mWifiMac = {?}", wifiMac);
                Logger.d("Tracer", "NetworkParam getDiuFromStore FileInputStream mBlMac = {?}", btMac);
                Logger.d("Tracer", "NetworkParam getDiuFromStore FileInputStream mBuildsiaplay = {?}", buildDisplay);
                Logger.d("Tracer", "NetworkParam getDiuFromStore FileInputStream mBuildid = {?}", buildId);
                return;
            }
        } catch (Exception e) {
            Logger.d("NetworkParam", "occur an Exception !! e:", e);
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    ExceptionReporter.report(e);
                }
            }
        }
        // Stops here if the file supplied a diu; otherwise SharedPreferences is the last source.
        if (!TextUtils.isEmpty(diu)) {
             return;
        }
        // On a hit, the higher-priority stores (system settings and the file) are rewritten from
        // this copy.
        SharedPreferences mSharedPreferences = context.getSharedPreferences("auto_diu_sp", Context.MODE_PRIVATE);
        diu = mSharedPreferences.getString("auto_device_diu", "");
        Logger.d("Tracer", "NetworkParam getDiuFromStore SharedPreferences diu = {?}", diu);
        if (!TextUtils.isEmpty(diu)) {
            imei = mSharedPreferences.getString("auto_device_imei", "");
            wifiMac = mSharedPreferences.getString("auto_device_wifi_mac", "");
            btMac = mSharedPreferences.getString("auto_device_bl_mac", "");
            buildDisplay = mSharedPreferences.getString("auto_device_build_display", "");
            buildId = mSharedPreferences.getString("auto_device_build_id", "");
            saveDiuToSystemSettings(diu);
            saveDiuToSdCard(diu);
            Logger.d("Tracer", "NetworkParam getDiuFromStore SharedPreferences diu = {?}", diu);
            Logger.d("Tracer", "NetworkParam getDiuFromStore SharedPreferences mImei = {?}", imei);
            Logger.d("Tracer", "NetworkParam getDiuFromStore SharedPreferences mWifiMac = {?}", wifiMac);
            Logger.d("Tracer", "NetworkParam getDiuFromStore SharedPreferences mBlMac = {?}", btMac);
            Logger.d("Tracer", "NetworkParam getDiuFromStore SharedPreferences mBuildsiaplay = {?}", buildDisplay);
            Logger.d("Tracer", "NetworkParam getDiuFromStore SharedPreferences mBuildid = {?}", buildId);
        }
    }

    /**
     * getImei 获得Imei号
     *
     * @return String
     */
    private static String getImei() {
        // Returns an empty string when the telephony service is missing, the id is null, the call
        // throws, or the id is blacklisted. An empty id is itself treated as blacklisted, so it
        // stays empty.
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
                if (deviceId == null) {
                    deviceId = "";
                }
            }
        } catch (Exception e) {
        }
        if (isBlacklisted(deviceId)) {
            deviceId = "";
        }
        return deviceId;
    }

    private static String getMacFromNetworkInterfaces() {
        try {
            // A hardware MAC from the channel's device is used first; the wlan0 interface is the
            // fallback.
            String mac = ChannelManager.getInstance().getDevice().getMacFromHardware();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
            for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!netInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] addr = netInterface.getHardwareAddress();
                // A wlan0 with no hardware address ends the search with an empty string, rather
                // than going on to other interfaces.
                if (addr == null) {
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : addr) {
                    // Formatting a Byte with %02X prints its unsigned value in upper-case hex. For
                    // example, the bytes {0x0A, -1} give "0A:FF:", and the trailing colon is
                    // removed below.
                    buf.append(String.format("%02X:", Byte.valueOf(b)));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    private static String getWifiMacFromFile() {
        String result = "";

        try {
            // readFileText returns null when the sysfs file is missing; a read error is turned
            // into an empty string.
            result = readFileText("/sys/class/net/wlan0/address");
        } catch (Exception e1) {
            Logger.e("NetworkParam", "getWifiMacFormFile exception:", e1);
            result = "";
        }

        if (result != null) {
            try {
                result = result.trim();
            } catch (Exception e) {
                Logger.e("NetworkParam", "getWifiMacFormFile exception:", e);
            }
        }

        // Falls back to eth0 when wlan0 gave nothing. Only this branch is upper-cased and cut to
        // 17 characters, the length of "AA:BB:CC:DD:EE:FF", which also drops a trailing newline.
        if (TextUtils.isEmpty(result)) {
            try {
                result = readFileText("/sys/class/net/eth0/address");
            } catch (Exception e1) {
                Logger.e("NetworkParam", "ocuur a error!", e1);
            }

            if (result != null) {
                try {
                    // Text shorter than 17 characters makes substring throw. The exception is
                    // logged and the untrimmed text is returned. If both files are missing, the
                    // result is null.
                    result = result.toUpperCase().substring(0, 17);
                } catch (Exception e) {
                    Logger.e("NetworkParam", "ocuur a error!", e);
                }
            }
        }

        Logger.d("NetworkParam", "getWifiMacFormFile:{?}", result);
        return result;
    }

    /**
     * getBluetoothMac 获得蓝牙Mac地址
     *
     * @return String
     */
    private static String getBluetoothMac() {
        String result = "";
        if (!TextUtils.isEmpty("")) {
            return "";
        }
        // From API 23 the address is read from Settings.Secure, and an empty value or the literal
        // "null" gives an empty string. Older versions ask the default BluetoothAdapter, and any
        // exception gives an empty string.
        if (Build.VERSION.SDK_INT >= 23) {
            if (isEmptyOrNull(android.provider.Settings.Secure
                    .getString(AppContextHolder.getInstance().getContext().getContentResolver(), "bluetooth_address"))) {
                return result;
            }
            return android.provider.Settings.Secure
                    .getString(AppContextHolder.getInstance().getContext().getContentResolver(), "bluetooth_address");
        }
        try {
            if (null == BluetoothAdapter.getDefaultAdapter()) {
                return result;
            }
            if (null == BluetoothAdapter.getDefaultAdapter()) {
                return result;
            } else {
                result = BluetoothAdapter.getDefaultAdapter().getAddress();
                if (null == result) {
                    result = "";
                }
                return result;
            }
        } catch (Exception e) {
            return result;
        }
    }

    private static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    private static String getBuildId() {
        return Build.ID;
    }

    /**
     * getNetworkType 获取网络类型
     *
     * @param context context
     * @return int
     */
    public static int getNetworkType(Context context) {
        // Code 5 from AutoNetworkUtil is reported as 0; every other code passes through unchanged.
        int networkType = AutoNetworkUtil.getNetWorkType(context);
        if (networkType == 5) {
            networkType = 0;
        }
        return networkType;
    }

    public static String getNetworkClass() {
        return getNetworkType(AppContextHolder.getInstance().getContext()) + "";
    }

    private static String readAll(Reader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int size;
        // Reads in 4096-character chunks until read returns -1. An IOException propagates to the
        // caller.
        while ((size = reader.read(buffer)) >= 0) {
            builder.append(buffer, 0, size);
        }
        return builder.toString();
    }

    public static void saveIsnToPrefs(String isn) {
        SharedPreferences sp = context.getSharedPreferences("SharedPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("extra_isn", isn);
        // apply writes in the background on API 9 and later, and commit writes synchronously
        // before that. This is the same preferences file that getIsn and getUserMac read.
        if (Build.VERSION.SDK_INT >= 9) {
            ed.apply();
        } else {
            ed.commit();
        }
    }

    public static String readBid() {
        // The path has no leading slash, so it resolves against the process working directory.
        // Only the first line is examined: "bid=abc" gives "abc", while "BID=abc" or an empty file
        // gives null.
        File tmp = new File("system/etc/amapconfig.ini");
        if (!tmp.exists()) {
            return null;
        }
        BufferedReader reader = null;
        String ret = null;
        try {
            reader = new BufferedReader(new FileReader(tmp));
            String firstLine = reader.readLine();
            if (firstLine != null && firstLine.startsWith("bid=")) {
                ret = firstLine.substring("bid=".length());
            }
        } catch (FileNotFoundException e) {
            ExceptionReporter.report(e);
        } catch (IOException e) {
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
        return ret;
    }

    private static String nullToEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return string;
    }

    public static String buildQueryString() {

        // Every call refreshes these four values from the native layer and consumes one step id.
        div = getDiv();
        autoDiv = getAutoDiv();
        dip = getDip();
        dic = getDic();
        dib = "a";
        StringBuffer query = new StringBuffer();
        // The result begins with '&', so callers append it to an existing query. These values are
        // inserted without URL encoding; only tid, dib and dibv are encoded below.
        query.append("&div=" + div + "&autodiv=" + autoDiv
                + "&dip=" + dip + "&dic=" + dic + "&diu=" + getDiu());
        query.append("&diu2=" + getUserMac());
        query.append("&diu3=" + isn);
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        query.append("&cifa=" + deviceInfo.toString());

        if (sa != null) {
            query.append("&sa=" + sa);
        }
        query.append("&session=" + getSession() );
        query.append("&appstartid=" + getAppStartId() );
        query.append("&stepid=" + nextStepId());
        query.append("&channel=" + getChannel());

        // uid and spm are left out when they are null or empty.
        String uid = getUid();
        if (uid != null && uid.length() > 0) {
            query.append("&uid=" + uid);
        }
        String spm = getSpm();
        if (spm != null && spm.length() > 0) {
            query.append("&spm=" + spm);
        }
        // tid is omitted while TidResolver has not produced a value.
        if (getTid() != null) {
            query.append("&tid=" + Uri.encode(getTid(), "UTF-8"));
        }
        if (dib != null && dib.length() > 0) {
            query.append("&dib=" + Uri.encode(dib, "UTF-8"));
        }

        // The network class is added only when the context captured at class load is non-null.
        if (context != null) {
            query.append("&client_network_class=" + getNetworkType(AppContextHolder.getInstance().getContext())
                    + "");
        }
        if (getDibv() != null) {
            query.append("&dibv=" + Uri.encode(getDibv(), "UTF-8"));
        } else {
            query.append("&dibv=00");
        }
        // BID_F is always present, and empty when no bid was read.
        query.append("&BID_F=" + (bidF == null ? "" : bidF));

        // aetraffic
        query.append("&aetraffic=" + getAeTraffic());

        // adiu
        if (!TextUtils.isEmpty(adiu)) {
            query.append("&adiu=" + adiu);
        }

        // adiu_extra
        if (!TextUtils.isEmpty(mAdiuExtra)) {
            query.append("&adiu_extra=" + mAdiuExtra);
        }
        return query.toString();
    }

    private static void saveDiuToStorage(final String diu) {
        // The fixed all-empty-hardware constant is never written, so each later start computes the
        // diu again.
        if ("auto1234567890123456789012345678".equals(diu)) {
            return;
        }
        // System settings are written synchronously. The file and preferences writes run on
        // TaskManager and read imei, wifiMac and the other fields when they execute, not when
        // scheduled; only the diu itself is fixed as a parameter.
        saveDiuToSystemSettings(diu);
        saveDiuToSdCard(diu);
        saveDiuToPrefs(diu);
    }

    public static String getProduct() {
        return NetworkParamNative.getCppNetworkParam(NetworkParamEnum.PRODUCT);
    }

    private static void saveDiuToSystemSettings(final String diu) {
        Logger.d("Tracer", "[NetworkParam] saveDiuToSystemSetting");
        try {
            // The companion fields are written before the diu. If a write fails partway, no diu is
            // stored, and getDiuFromStore trusts these entries only when a diu is present.
            // Failures are logged and not retried.
            android.provider.Settings.System.putString(
                    AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_imei", imei);
            android.provider.Settings.System.putString(
                    AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_wifi_mac", wifiMac);
            android.provider.Settings.System.putString(
                    AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_bl_mac", btMac);
            android.provider.Settings.System.putString(
                    AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_build_display", buildDisplay);
            android.provider.Settings.System.putString(
                    AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_build_id", buildId);
            android.provider.Settings.System.putString(
                    AppContextHolder.getInstance().getContext().getContentResolver(), "auto_device_diu", diu);
        } catch (Exception e) {
            Logger.d("Tracer", "[NetworkParam] saveDiuToSystemSetting : Exception = {?}=", e.toString());
        }
    }

    public static String getDip() {
        return NetworkParamNative.getCppNetworkParam(NetworkParamEnum.DIP);
    }

    private static void saveDiuToSdCard(final String diu) {
        Logger.d("Tracer", "[NetworkParam] saveDiuToSdCard");
        TaskManager.run(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    // Overwrites the file (append is false) with one comma-separated line and no
                    // newline. A comma inside any value would shift the fields when
                    // getDiuFromStore splits the line.
                    fos = new FileOutputStream(diuFilePath, false);
                    StringBuilder putContent = new StringBuilder();
                    putContent.append(diu).append(",")
                            .append(imei).append(",")
                            .append(wifiMac).append(",")
                            .append(btMac).append(",")
                            .append(buildDisplay).append(",")
                            .append(buildId);
                    fos.write(putContent.toString().getBytes());
                    fos.flush();

                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    Logger.d("Tracer", "[NetworkParam] saveDiuToSdCard Exception: {?}", e.toString());
                } finally {
                    if (null != fos) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }
            }
        });
    }

    public static String getDiv() {
        return NetworkParamNative.getCppNetworkParam(NetworkParamEnum.DIV);
    }

    private static void saveDiuToPrefs(final String diu) {
        Logger.d("Tracer", "[NetworkParam] saveDiuToSp");
        TaskManager.run(new Runnable() {
            @Override
            public void run() {
                // Uses the same key names as the system settings copy, in the separate auto_diu_sp
                // file that getDiuFromStore reads last.
                SharedPreferences mSharedPreferences = context.getSharedPreferences("auto_diu_sp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("auto_device_imei", imei);
                editor.putString("auto_device_wifi_mac", wifiMac);
                editor.putString("auto_device_bl_mac", btMac);
                editor.putString("auto_device_build_display", buildDisplay);
                editor.putString("auto_device_build_id", buildId);
                editor.putString("auto_device_diu", diu);
                editor.apply();
            }
        });
    }

    public static String getAutoDiv() {
        return NetworkParamNative.getCppNetworkParam(NetworkParamEnum.AUTODIV);
    }

    private static boolean isBlacklisted(String imei) {
        // Non-null ids shorter than 14 characters are rejected outright, for example "" or
        // "12345". Null falls through to the list lookup, which does not contain null.
        if ((null != imei) && (imei.length() < 14)) {
            return true;
        } else {
            return imeiBlacklist.contains(imei);
        }
    }

    public static String getDic() {
        return NetworkParamNative.getCppNetworkParam(NetworkParamEnum.DIC);
    }

    /******************* simple io control *******************/

    private static String readFileText(String pathStr) throws IOException {
        File file = new File(pathStr);
        // Returns null for a missing file. Open and read errors propagate, and the reader is
        // closed in finally.
        if (!file.exists()) {
            return null;
        }
        String path = FileUtils.replaceIllegalChar(pathStr);
        FileReader reader = null;
        try {
            reader = new FileReader(path);
            return readAll(reader);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    public static String getChannel() {
        return NetworkParamNative.getCppNetworkParam(NetworkParamEnum.CHANNEL);
    }

    private static boolean isEmptyOrNull(String mStr) {
        // The literal string "null" in any case, such as "NULL", counts as empty along with null
        // and "".
        return null == mStr || mStr.length() == 0 || "null".equalsIgnoreCase(mStr) ? true : false;
    }

    public static String getSpm() {
        return NetworkParamNative.getCppNetworkParam(NetworkParamEnum.SPM);
    }

    public static String getAdiu() {
        // Only a non-empty native value is cached, so an empty result is fetched again on the next
        // call.
        if (TextUtils.isEmpty(adiu)) {
            adiu = NetworkParamNative.getCppNetworkParam(NetworkParamEnum.ADIU);
        }
        return adiu;
    }

    public static String getAeTraffic() {
        return NetworkParamNative.getCppNetworkParam(NetworkParamEnum.AETRAFFIC);
    }

    public static String getUid() {
        return NetworkParamNative.getCppNetworkParam(NetworkParamEnum.UID);
    }

    public static String getDibv() {

        if (dibv == null) {
            String ver = AppContextHolder.getInstance().getVersionName();
            if (ver != null) {
                String[] vers = ver.split("\\.");
                if (vers != null && vers.length >= 4) {
                    dibv = vers[3].replace(" ", "");
                }
            }
        }
        if (dibv == null) {
            dibv = "00";
        }
        return dibv;
    }

    public static String getAppVersionCode() {
        if (appVersionCode != null) {
            return appVersionCode;
        }

        // A lookup failure caches "0" permanently, just like a real code.
        int versionCode = 0;
        try {
            versionCode = AppContextHolder.getInstance().getContext().getPackageManager()
                    .getPackageInfo(AppContextHolder.getInstance().getContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            versionCode = 0;
        }

        Logger.d("Tracer", "NetworkParam getAppVersionCode = {?}", versionCode);
        appVersionCode = String.valueOf(versionCode);
        return appVersionCode;
    }

    /**
     * getDiu 获取diu
     *
     * @return String
     */
    public static String getDiu() {

        Logger.d("Tracer", "NetworkParam getDiu diu = {?}", diu);

        // Any non-null value is returned directly, even an empty one.
        if (null != diu) {
            return diu;
        }
        try {
            // Without storage permission on API 23 and later, the method returns null and caches
            // nothing, so the next call tries again.
            if (Build.VERSION.SDK_INT >= 23) { // 6.0判断是否有存储权限
                if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Logger.d("NetworkParam", "checkSelfPermission WRITE_EXTERNAL_STORAGE = false;");
                    return null;
                }
            }
            try {
                // When the config flag is non-zero, the native layer formats a device id from the
                // channel value. UnsatisfiedLinkError is an Error, not an Exception, so it needs
                // its own catch to keep the fallback reachable.
                if (FuncConfig.getInstance().getIntConfig(FuncConfig.autoDiuKey, 0) != 0) {
                    diu = NetworkParamNative.getFormatDeviceId(ChannelManager.getInstance().getStringValue(40003));
                }
            } catch (UnsatisfiedLinkError e) {
                Log.e("NetworkParam", "UnsatisfiedLinkError !!", e);
            }

            //diu为空时重新获取
            if (TextUtils.isEmpty(diu)) {
                // Falls back to stored or generated values when the native path gave nothing.
                diu = generateDiu();
            }

            Logger.d("dfsu", "[NetworkParam] getDiu : diu = {?}", diu);

        } catch (Exception e) {
            Logger.d("dfsu", "[NetworkParam] getDiu : autodiv MD5 error = {?}", e.toString());
            // generateDiu catches its own exceptions, so this retry returns a value, or "" or
            // null, instead of throwing.
            diu = generateDiu();
        }

        return diu;
    }


    public static String generateDiu() {
        String md5Diu = "";
        try {

            //读取已存储的diu
            getDiuFromStore();

            //获取的diu为空时，判断是否有访问sd卡权限
            if (TextUtils.isEmpty(diu)) {
                // The permission check matters only when nothing is stored, because generating a
                // new diu needs the file. Without permission the method returns null.
                if (Build.VERSION.SDK_INT >= 23) { // 6.0判断是否有存储权限
                    if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Logger.d("NetworkParam", "checkSelfPermission WRITE_EXTERNAL_STORAGE = false;");
                        return null;
                    }
                }
            }
            //已有存储的diu时校验，否则重新生成
            if (!TextUtils.isEmpty(diu)) {
                // With a stored diu, checkAutoDiu2 may keep it or regenerate it; with none, the
                // diu is built from scratch.
                md5Diu = checkAutoDiu2();
            } else {
                Logger.d("NetworkParam", "getAutoDiu--obtainAutoDiu() = {?}", "");
                md5Diu = obtainAutoDiuFromMac();
            }
            // Saves even an unchanged diu, which also copies it into any store that lacked it. Any
            // exception leaves md5Diu as "", and "" is returned.
            saveDiuToStorage(md5Diu);
            saveDiuToJson();
        } catch (Exception e) {
            Logger.d("NetworkParam", "[NetworkParam] getAutoDiu : autodiv get error = {?}", e.toString());
        }
        return md5Diu;
    }

    public static void initBlacklist() {
        // Clearing first means repeated calls do not add duplicate entries.
        imeiBlacklist.clear();
        imeiBlacklist.add("0123456789");
        imeiBlacklist.add("012345678912345");
        imeiBlacklist.add("352005048247251");
        imeiBlacklist.add("004999010640000");

        imeiBlacklist.add("110100303136473");
    }


    /**
     * init 初始化方法
     */

    public static void init() {
        // The storage file is created before getDiu, which may read or write it. The user MAC is
        // then resolved and cached.
        ensureDiuStorage();
        diu = getDiu();
        userMac = getUserMac();
    }

    /**
     * 获取wifi mac地址
     */
    public static String getWifiMac() {
        // This local variable shadows the static wifiMac field, so the method never changes the
        // stored value.
        String wifiMac = "";
        // From API 23 the sources are tried in order: the channel's hardware MAC, the sysfs files,
        // then the wlan0 interface. Older versions read the MAC from the current Wi-Fi connection
        // info.
        if (android.os.Build.VERSION.SDK_INT >= 23) {	/* android6.0及以上版本 */
            wifiMac = ChannelManager.getInstance().getDevice().getMacFromHardware();
            if (!TextUtils.isEmpty(wifiMac)) {
                return wifiMac;
            }
            wifiMac = getWifiMacFromFile();
            if (TextUtils.isEmpty(wifiMac)) {
                wifiMac = getMacFromNetworkInterfaces();
            }
        } else {
            try {
                WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (null == wifiMgr) {
                    return wifiMac;
                }
                if (null == wifiMgr.getConnectionInfo()) {
                    return wifiMac;
                }
                wifiMac = wifiMgr.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
            }
            if (null == wifiMac) {
                wifiMac = "";
            }
        }
        return wifiMac;
    }

    /**
     * 获取isn
     *
     * @return String
     */
    public static String getIsn() {
        Logger.d("Tracer", "NetworkParam getIsn");
        // A cached value wins. Otherwise a saved value is accepted only if it contains '-', as
        // values built below do.
        if (!TextUtils.isEmpty(isn)) {
            return isn;
        }
        isn = context.getSharedPreferences("SharedPreferences",
                Context.MODE_PRIVATE).getString("extra_isn", "");
        if (!TextUtils.isEmpty(isn) && isn.contains("-")) {
            return isn;
        }
        isn = "";
        if (!TextUtils.isEmpty(isn)) {
            Logger.d("Tracer ", "NetworkParam getIsn isn != null:{?}", isn);
            saveIsnToPrefs(isn);
            return isn;
        }
        // A new isn is the 32-character dash-free UUID, then '-', then MD5Util's digest of that
        // UUID. It is saved so later starts reuse it.
        String uuid = generateRandomIsn();
        String md5 = MD5Util.getStringMD5(uuid);
        StringBuilder sb = new StringBuilder();
        sb.append(uuid).append("-").append(md5);
        isn = sb.toString();

        saveIsnToPrefs(isn);

        return isn;
    }

    public static String generateRandomIsn() {
        String isn = "";
        try {
            // UUID.toString has 36 characters including four dashes; removing the dashes leaves 32
            // hex characters.
            isn = UUID.randomUUID().toString();
        } catch (Exception e) {
        }
        try {
            isn = isn.replace("-", "");
        } catch (Exception e) {
        }
        return isn;
    }

    /**
     * 获取usermac
     */
    public static String getUserMac() {

        if (!TextUtils.isEmpty(userMac)) {
            return userMac;
        }
        // Shadows the userMac field; the assignment at the end writes the result back to the field
        // explicitly.
        String userMac = context.getSharedPreferences("SharedPreferences",
                Context.MODE_PRIVATE).getString("user_mac", "");
        if (TextUtils.isEmpty(userMac)) {
            userMac = CommonUtils.getLocalMacAddress();
            // Only a non-empty MAC is persisted. An empty result is cached as "", and the
            // non-empty check above then retries on the next call.
            if (!TextUtils.isEmpty(userMac)) {
                SharedPreferences sp = context.getSharedPreferences("SharedPreferences",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = sp.edit();
                ed.putString("user_mac", userMac);
                if (Build.VERSION.SDK_INT >= 9) {
                    ed.apply();
                } else {
                    ed.commit();
                }
            }
        }

        NetworkParam.userMac = userMac;
        return userMac;
    }

    public static String getDeviceInfo() {
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        return deviceInfo.toString();
    }

    public static String getMnc2() {
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        // Returns the value of DeviceInfo.getMnc() as a string.
        return String.valueOf(deviceInfo.getMnc());
    }

    public static String getTid() {
        // Retries resolution if it failed during class load. It stays null if TidResolver throws
        // again.
        if(tid == null){
            try {
                tid = TidResolver.resolve(context);
            }catch(Exception e){
                ExceptionReporter.report(e);
            }
        }
        return tid;
    }

}
