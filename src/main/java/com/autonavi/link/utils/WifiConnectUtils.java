/*
 * Wraps the Android connectivity, Wi-Fi and telephony services in static helpers that classify the
 * current network, read the connected SSID without its quotes, and join or drop a Wi-Fi network by
 * SSID and password. A connect attempt through connectWifiWithSSID fills shared static state: the
 * target SSID, the start time, the monitor flags and a text record. The registered
 * WifiStateReceiver appends to that record as Wi-Fi state and scan broadcasts arrive, and
 * getConnectTimeOutReason reports it. On each connect or disconnect broadcast the receiver clears
 * that state and tells the listeners whether the SSID starts with DIRECT-. None of this monitoring
 * or notifying happens unless registerReceiver has been called.
 */
package com.autonavi.link.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WifiConnectUtils {

    private static final String TAG = "WifiConnectUtils";

    /**
     * The four classes returned by getNetWorkType; getBLNetWorkType switches on their literal
     * values 0 to 2 rather than on these names.
     */
    public static final int NETWORK_CLASS_WIFI = 0;

    public static final int NETWORK_CLASS_MOBILE = 1;

    public static final int NETWORK_CLASS_UNKNOWN = 2;

    public static final int NETWORK_CLASS_UNCONNECT = 3;

    private static final String DIRECT_GATEWAY = "192.168.49.1";

    public static final String DIRECT_PREFIX = "DIRECT-";

    /**
     * Holds the result of the reconnect() request in connectWifiWithSSID. While it is false the
     * receiver records nothing and getConnectTimeOutReason returns its fixed failure text.
     * stopMonitorConnectState resets it to false.
     */
    private static boolean connectOperateSuccess = false;

    /**
     * Replaced by a new empty builder at each connect attempt and null before the first one; the
     * receiver appends Wi-Fi state changes and the device find time to it.
     */
    private static StringBuilder connectErrorInfo;

    /**
     * Elapsed realtime in ms when the target SSID first showed up in scan results, or -1 outside
     * monitoring.
     */
    private static long scanDeviceTime = -1;

    /**
     * Elapsed realtime in ms when monitoring began, used as the base for the find time; -1 when
     * not monitoring.
     */
    private static long connectStartTime = -1;

    /**
     * Unquoted target SSID, compared by exact equality with scan result SSIDs.
     */
    private static String connectSSID = "";

    private static boolean monitorWifiState = false;

    private static boolean monitorScanResult = false;

    /**
     * One receiver shared by the whole process; while it is non-null, registerReceiver does
     * nothing.
     */
    private static WifiStateReceiver mReceiver;

    /**
     * Guarded by mLock, both here and during notification.
     */
    private static List<WifiDirectCompatibleStateListener> mWifiDirectCompatibleStateListeners
            = new ArrayList<>();
    private static Object mLock = new Object();

    /**
     * wifi direct兼容功能监听器
     */
    public interface WifiDirectCompatibleStateListener {
        /**
         * @param isWifiDirect 返回wifi是否连接无线直连兼容热点
         * @param ssid         返回当前连接的ssid
         */
        void onWifiDirectConnectChanged(boolean isWifiDirect, String ssid);

    }

    /**
     * 获取网络类型信息
     */
    public static int getBLNetWorkType(Context context) {
        // The result feeds the switch below, which turns the network class into a second code set.
        int network_skd = getNetWorkType(context);

        // NETWORK_CLASS_UNCONNECT (3) has no case, so it keeps this default of 1. Wi-Fi gives 2,
        // other networks give 6, and mobile defers to getMobileNetType.
        int sdk = 1;
        switch (network_skd) {
            case 0:
                sdk = 2;
                break;
            case 1:
                sdk = getMobileNetType(context);
                break;
            case 2:
                sdk = 6;
                break;
        }
        return sdk;
    }

    /**
     * 注册监听
     */
    public static void registerReceiver(Context context) {
        // Only the first call registers. Later calls, even with a different context, leave the
        // existing registration as it is.
        if (mReceiver == null) {
            mReceiver = new WifiStateReceiver();
            context.registerReceiver(mReceiver, mReceiver.getIntentFilter());
        }
    }

    /**
     * 注销监听
     */
    public static void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            // The field is cleared only when unregistering succeeds. If it throws, mReceiver stays
            // set and registerReceiver will not register again.
            try {
                context.unregisterReceiver(mReceiver);
                mReceiver = null;
            } catch (Exception e) {
                //unregister action use same condition as register action, not need process
            }
        }
    }


    /**
     * Returns null when the lookup throws, so every caller here checks for null.
     */
    public static ConnectivityManager getConnectivityService(Context context) {
        Logger.d(TAG, "[NetworkUtil]getConnectivityService");
        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            Logger.e(TAG, "[NetworkUtil]getConnectivityService.Exception", e);
        }
        return cm;
    }

    /**
     * 获取当前网络类型
     * 0， wifi
     * 1， 移动网络
     * 2， 其它网络
     * 3， 网络未连接
     *
     * @param context 上下文
     */
    public static int getNetWorkType(Context context) {
        // A null context counts as unconnected rather than throwing.
        if (context == null) {
            Logger.d(TAG, "[getNetWorkType]context ==null, NETWORK_CLASS_UNCONNECT");
            return NETWORK_CLASS_UNCONNECT;
        }
        Logger.d(TAG, "[NetworkUtil]getNetWorkType");
        int netWorkType = NETWORK_CLASS_UNKNOWN;
        try {
            ConnectivityManager cm = getConnectivityService(context);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // An active network that exists but is not connected also counts as unconnected.
                if (info != null && info.isConnected()) {
                    Logger.d(TAG, "[getNetWorkType]isConnected={?}", info.isConnected());
                    int type = info.getType();
                    Logger.d(TAG, "[getNetWorkType]type={?}", type);
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        netWorkType = NETWORK_CLASS_WIFI;
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        netWorkType = NETWORK_CLASS_MOBILE;
                    } else {
                        Logger.d(TAG, "[getNetWorkType]other");
                        netWorkType = NETWORK_CLASS_UNKNOWN;
                    }
                } else {
                    netWorkType = NETWORK_CLASS_UNCONNECT;
                    Logger.d(TAG, "[getNetWorkType]NETWORK_CLASS_UNCONNECT");
                }
            } else {
                Logger.d(TAG, "[getNetWorkType]NETWORK_CLASS_UNCONNECT");
                netWorkType = NETWORK_CLASS_UNCONNECT;
            }
        } catch (Exception e) {
            Logger.d(TAG, "[getNetWorkType]exception NETWORK_CLASS_UNCONNECT");
            netWorkType = NETWORK_CLASS_UNCONNECT;
        }
        return netWorkType;
    }

    /**
     * 将整型IP地址（低字节在前）转换为点分十进制字符串
     *
     * @param ipAddress 整型IP地址
     */
    public static String intToIp(int ipAddress) {
        return new StringBuilder().append(ipAddress & 0xFF).append(".")
            .append((ipAddress >>>= 8) & 0xFF).append(".")
            .append((ipAddress >>>= 8) & 0xFF).append(".")
            .append((ipAddress >>> 8) & 0xFF).toString();
    }

    /**
     * wifi是否已开启
     */
    public static boolean isWifiEnable(Context context) {
        // Reports only whether the Wi-Fi radio is on, not whether it is connected.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }


    /**
     * 是否有SIM卡
     */
    public static boolean getSupportSimCard(Context context) {
        TelephonyManager zTelephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        String szImei =
                zTelephonyManager.getSimSerialNumber();
        // True when getSimSerialNumber returns any non-empty text. Null and "" both give false.
        return !TextUtils.isEmpty(szImei);

    }

    /**
     * 获取无线网卡频率
     */
    public static String getSupportWifiFrequency(Context context) {
        // is5GHzBandSupported exists only from API 21, so older devices are reported as 2.4GHz
        // without asking. "5GHz" means the band is supported, not that it is in use.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            boolean is5dbm = wifiManager.is5GHzBandSupported();
            if (is5dbm) {
                return "5GHz";
            } else {
                return "2.4GHz";
            }
        } else {
            return "2.4GHz";
        }
    }


    /**
     * 获取移动网络类型
     */
    private static int getMobileNetType(Context context) {
        // Stays 6 for a null context, a null manager, an unknown type, and any type not listed
        // below. The listed groups map to 3, 4 and 5 by the labels in the case comments.
        int result = 6;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                switch (tm.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS://GPRS(2G)
                    case TelephonyManager.NETWORK_TYPE_EDGE://EDGE(2G)
                    case TelephonyManager.NETWORK_TYPE_CDMA://CDMA(2G)
                    case TelephonyManager.NETWORK_TYPE_1xRTT://1xRTT(2G)
                    case TelephonyManager.NETWORK_TYPE_IDEN://IDEN(2G)
                        result = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE: //LTE(4G)
                        result = 5;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS://UMTS(3G)
                    case TelephonyManager.NETWORK_TYPE_EVDO_0://EVDO_0(3G)
                    case TelephonyManager.NETWORK_TYPE_EVDO_A://EVDO_A(3G)
                    case TelephonyManager.NETWORK_TYPE_HSDPA://HSDPA(3G)
                    case TelephonyManager.NETWORK_TYPE_HSUPA://HSUPA(3G)
                    case TelephonyManager.NETWORK_TYPE_HSPA://HSPA(3G)
                    case TelephonyManager.NETWORK_TYPE_EVDO_B://EVDO_B(3G)
                    case TelephonyManager.NETWORK_TYPE_EHRPD://EHRPD(3G)
                    case TelephonyManager.NETWORK_TYPE_HSPAP://HSPAP(3G)
                        result = 4;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN://UNKNOWN
                    default:
                        result = 6;
                }
            }
        }
        return result;
    }

    /**
     * wifi是否连接wifi direct兼容热点
     */
    public static boolean isWifiConnectWithWifiDirect(Context context) {
        Logger.d(WifiConnectUtils.TAG, "isWifiConnectWithWifiDirect ssid");
        // getSSID has already removed the quotes, so a raw "\"DIRECT-ab\"" arrives as DIRECT-ab
        // and passes the prefix test.
        String ssid = getSSID(context);
        //ssid以 "DIRECT-"开头，说明连接的是兼容设备的热点
        if (TextUtils.isEmpty(ssid) || !ssid.startsWith(DIRECT_PREFIX)) {
            return false;
        }
        return true;
    }

    /**
     * 获取wifi名称
     */
    public static String getSSID(Context context) {
        // Starts empty. If an exception occurs, the value reached so far is returned.
        String ssid = "";
        try {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            if (mWifiInfo == null) {
                return ssid;
            }
            ssid = mWifiInfo.getSSID();
            Logger.d(TAG, "case 1 getSSID ssid = {?}", ssid);
            //SSID为空时根据networkId从已配置网络中查找
            if (TextUtils.isEmpty(ssid)) {
                // Falls back to the saved configuration whose networkId matches the current
                // connection.
                int currentId = mWifiInfo.getNetworkId();
                List<WifiConfiguration> mConfiguration = mWifiManager.getConfiguredNetworks();
                if (mConfiguration != null) {
                    for (WifiConfiguration config : mConfiguration) {
                        if (config.networkId == currentId) {
                            ssid = config.SSID;
                            Logger.d(TAG, "case 2 getSSID ssid = {?},networkId = {?}", ssid,
                                    currentId);
                            break;
                        }
                    }
                }
            }

            // Each surrounding quote is stripped on its own. "\"Home\"" becomes Home, and a value
            // with only a leading quote loses just that one.
            if (!TextUtils.isEmpty(ssid)) {
                if (ssid.startsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length());
                }
                if (ssid.endsWith("\"")) {
                    ssid = ssid.substring(0, ssid.length() - 1);
                }
            } else {
                // Turns a null SSID from the saved configuration into "", so callers never get
                // null.
                ssid = "";
            }
        } catch (Exception e) {
            Logger.d(TAG, "get ssid error {?}", e.getMessage());
        }
        Logger.d(TAG, "return getSSID ssid = {?}", ssid);
        return ssid;
    }

    /**
     * Replaces any saved configuration for ssid with a new one built from ssid and password,
     * enables it, then asks the system to reconnect. The return value is reconnect()'s result,
     * which is also stored in connectOperateSuccess. It returns false when Wi-Fi is off, when
     * adding the network fails, or when an exception occurs.
     */
    public static boolean connectWifiWithSSID(Context context, String ssid, String password) {
        Logger.d(TAG, "connectWifiWithSSID ssid = {?}", ssid);
        try {
            WifiManager mWifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);
            if (mWifiManager == null) {
                connectOperateSuccess = false;
                return false;
            }
            boolean isEnabled = mWifiManager.isWifiEnabled();
            // A disabled radio is not switched on; the attempt just fails.
            if (!isEnabled) {
                connectOperateSuccess = false;
                return false;
            } else {
                List<WifiConfiguration> configurationList =
                        mWifiManager.getConfiguredNetworks();
                if (configurationList != null) {
                    for (WifiConfiguration config : configurationList) {
                        // Matching uses contains on the quoted saved SSID, so ssid "abc" also
                        // matches "\"abc-2\"". Because of the break, only the first match is
                        // removed.
                        if (!TextUtils.isEmpty(config.SSID) && config.SSID.contains(ssid)) {
                            //删除已存在的同名配置，下面重新添加
                            mWifiManager.removeNetwork(config.networkId);
                            break;
                        }
                    }
                }
            }

            WifiConfiguration configuration = new WifiConfiguration();
            // WifiConfiguration takes plain-text SSID and key values wrapped in double quotes, so
            // DIRECT-x is stored as "\"DIRECT-x\"".
            configuration.SSID = String.format("\"%s\"", ssid);
            configuration.preSharedKey = String.format("\"%s\"", password);
            connectSSID = ssid;
            monitorConnectState();
            // The monitor flags and connectSSID are set before the network is added and enabled.
            // The receiver still records nothing until connectOperateSuccess is set from
            // reconnect() below. Passing true to enableNetwork disables the other saved networks.
            int networkId = mWifiManager.addNetwork(configuration);
            // -1 is addNetwork's failure value. The monitor flags set above stay on, but the
            // receiver ignores them while connectOperateSuccess is false.
            if (networkId == -1) {
                connectOperateSuccess = false;
                return false;
            }
            mWifiManager.enableNetwork(networkId, true);
            mWifiManager.startScan();
            boolean isReconnect = mWifiManager.reconnect();
            connectOperateSuccess = isReconnect;
            return isReconnect;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts a fresh record and timer. It leaves connectOperateSuccess alone, so recording starts
     * only once the caller stores a successful reconnect.
     */
    private static void monitorConnectState() {
        connectErrorInfo = new StringBuilder();
        monitorWifiState = true;
        monitorScanResult = true;
        connectStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Called by the receiver on every connect or disconnect broadcast (false) and by both
     * disconnect methods (true). The "stop by user!" note is added only for a user stop while a
     * reconnect request is recorded as successful. Because connectOperateSuccess is cleared here,
     * getConnectTimeOutReason returns its fixed failure text after any stop.
     */
    private static void stopMonitorConnectState(boolean isUserOperation) {
        if (isUserOperation && connectOperateSuccess && connectErrorInfo != null) {
            connectErrorInfo.append(" stop by user!");
        }
        connectOperateSuccess = false;
        monitorWifiState = false;
        monitorScanResult = false;
        connectStartTime = -1;
        scanDeviceTime = -1;
    }

    /**
     * Stops monitoring, then removes the first saved configuration whose quoted SSID contains
     * ssid. It returns true once a match is removed and false when there is no match, Wi-Fi is
     * off, or an exception occurs.
     */
    public static boolean disConnectWifiWithSSID(Context context, String ssid) {
        Logger.d(TAG, "disConnectWifiWithSSID");
        stopMonitorConnectState(true);
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
                if (configurationList != null) {
                    for (WifiConfiguration config : configurationList) {
                        if (!TextUtils.isEmpty(config.SSID) && config.SSID.contains(ssid)) {
                            wifiManager.removeNetwork(config.networkId);
                            Logger.d(TAG, "disConnectWifiWithSSID disconnect");
                            // This check reads the live connection after the configuration was
                            // removed. Wi-Fi is explicitly disconnected only when the current SSID
                            // starts with DIRECT-.
                            if (WifiConnectUtils.isWifiConnectWithWifiDirect(context)) {
                                wifiManager.disconnect();
                                return true;
                            } else {
                                return true;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Acts only while the current SSID starts with DIRECT-; otherwise it returns false after
     * stopping monitoring.
     */
    public static boolean disConnectWifiWithSSID(Context context) {
        Logger.d(TAG, "disConnectWifiWithSSID");
        stopMonitorConnectState(true);
        try {
            if (isWifiConnectWithWifiDirect(context)) {
                String ssid = getSSID(context);
                WifiManager wifiManager =
                        (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
                if (configurationList != null) {
                    // There is no break here, so every saved configuration whose quoted SSID
                    // contains the current SSID is removed.
                    for (WifiConfiguration config : configurationList) {
                        if (!TextUtils.isEmpty(config.SSID) && config.SSID.contains(ssid)) {
                            wifiManager.removeNetwork(config.networkId);
                            Logger.d(TAG, "disConnectWifiWithSSID disconnect id = {?}",
                                    config.networkId);
                        }
                    }
                }
                // The result is disconnect()'s own return value.
                return wifiManager.disconnect();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Acts only when the active network is not Wi-Fi; while on Wi-Fi it returns false and does
     * nothing.
     */
    public static boolean reconnectWifi(Context context) {
        Logger.d(TAG, "reconnectWifi");
        if (context == null) {
            return false;
        }
        try {
            WifiManager mWifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);
            if (mWifiManager == null) {
                return false;
            }
            int connectType = getNetWorkType(context);
            if (connectType != NETWORK_CLASS_WIFI) {
                boolean isStartScan = mWifiManager.startScan();
                Logger.d(TAG, "reconnectWifi startScan result = {?}", isStartScan);
                // If the scan request is refused, reconnect is not attempted.
                if (!isStartScan) {
                    return false;
                }
                boolean isReconnect = mWifiManager.reconnect();
                Logger.d(TAG, "reconnectWifi reconnect result = {?}", isReconnect);
                return isReconnect;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the fixed failure text unless a successful reconnect request is pending. Otherwise
     * it returns the text the receiver has collected so far, which is empty if nothing has arrived
     * yet.
     */
    public static String getConnectTimeOutReason() {

        if (!connectOperateSuccess) {
            return "connectOperate failure!";
        }
        if (connectErrorInfo != null) {
            return connectErrorInfo.toString();
        }
        return "";
    }

    /**
     * Runs one ping with a 4-second deadline and returns true only when the process exits with
     * status 0. The result string is used only in the final log line.
     */
    public static final boolean pingNet() {
        String result = null;
        try {
            String ip = "114.114.114.114";
            String ping = "ping -c 1 -w 4 " + ip;
            Process p = Runtime.getRuntime().exec(ping);
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Reading all output before waitFor keeps the child from blocking on a full output
            // pipe.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Logger.d(TAG, "result content : " + stringBuffer.toString());
            // ping的状态
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                // The finally block still runs and logs "success" before true is returned.
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            Logger.d(TAG, "result = " + result);
        }
        return false;
    }

    /**
     * Handles three Wi-Fi broadcasts. Connect and disconnect always notify the listeners; state
     * and scan events only add to the connect record.
     */
    static class WifiStateReceiver extends BroadcastReceiver {

        public IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            return filter;
        }

        /**
         * Network states other than DISCONNECTED and CONNECTED, such as CONNECTING, are ignored.
         */
        @Override public void onReceive(Context context, Intent intent) {
            Logger.d(TAG, "WifiStateReceiver onReceive intent = {?}", intent);
            if (intent != null) {
                String action = intent.getAction();
                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                    // This extra is expected for this action; the code reads it without a null
                    // check.
                    NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    //wifi断开
                    if (netInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                        Logger.d(TAG, "wifi断开");
                        stopMonitorConnectState(false);  //停止wifi连接监听
                        notifyListener(false, "");
                    }
                    //wifi连接上
                    else if (netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        // The SSID and the DIRECT- check are read before monitoring is stopped,
                        // and only then are listeners told.
                        String ssid = WifiConnectUtils.getSSID(context);
                        Logger.d(TAG, "连接到网络 {?}", ssid);
                        boolean isWifiDirect =
                                WifiConnectUtils.isWifiConnectWithWifiDirect(context);
                        stopMonitorConnectState(false);  //停止wifi连接监听
                        notifyListener(isWifiDirect, ssid);
                    }
                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    //监控Wifi状态变化
                    if (!connectOperateSuccess || !monitorWifiState) {
                        return;
                    }
                    // -1 is the fallback when an extra is missing.
                    int newWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                    int previewWifiState =
                            intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, -1);
                    // Each transition is appended with a leading space, so the entries read as one
                    // continuous line.
                    connectErrorInfo.append(" preview state = ");
                    connectErrorInfo.append(previewWifiState);
                    connectErrorInfo.append(" new state = ");
                    connectErrorInfo.append(newWifiState);
                } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                    //监控设备扫描结果
                    if (!connectOperateSuccess || !monitorScanResult) {
                        return;
                    }
                    WifiManager wifiManager =
                            (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // Reads the system's current scan results; the broadcast itself carries no
                    // list.
                    List<ScanResult> scanResultList = wifiManager.getScanResults();
                    if (scanResultList != null) {
                        for (ScanResult scanResult : scanResultList) {
                            // Checks the scan results themselves. Once a match is found,
                            // monitorScanResult is cleared, so only the first matching broadcast
                            // records a time.
                            if (!TextUtils.isEmpty(scanResult.SSID)
                                    && scanResult.SSID.equals(connectSSID)) {
                                monitorScanResult = false;
                                scanDeviceTime = SystemClock.elapsedRealtime();
                                connectErrorInfo.append("findDeviceCostTime = ");
                                // Whole seconds, truncated. With a start at 10000 ms and a find at
                                // 14500 ms, (14500 - 10000) / 1000 gives 4.
                                connectErrorInfo.append((scanDeviceTime - connectStartTime) / 1000);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the listeners into an array under mLock and calls each one while still holding the
     * lock. A listener that adds or removes on the same thread re-enters the lock without
     * disturbing this loop, but other threads calling add or remove wait until all callbacks
     * return.
     */
    public static void notifyListener(boolean isWifiDirect, String ssid) {
        synchronized (mLock) {
            if (!mWifiDirectCompatibleStateListeners.isEmpty()) {
                WifiDirectCompatibleStateListener listeners[] =
                        new WifiDirectCompatibleStateListener[mWifiDirectCompatibleStateListeners.size()];
                listeners = mWifiDirectCompatibleStateListeners.toArray(listeners);
                for (WifiDirectCompatibleStateListener wifiDirectCompatibleListener : listeners) {
                    Logger.d(TAG, "notifyListener with listener");
                    wifiDirectCompatibleListener.onWifiDirectConnectChanged(isWifiDirect, ssid);
                }
            } else {
                Logger.d(TAG, "notifyListener with empty");
            }
        }
    }

    /**
     * 设置监听
     *
     * @param listener WifiDirectCompatibleStateListener
     */
    public static void addWifiDirectStateListener(
            WifiDirectCompatibleStateListener listener) {
        synchronized (mLock) {
            // Duplicates are kept, so a listener added twice is called twice per event.
            mWifiDirectCompatibleStateListeners.add(listener);
        }
    }

    /**
     * 移除监听
     *
     * @param listener WifiDirectCompatibleStateListener
     */
    public static void removeWifiDirectStateListener(
            WifiDirectCompatibleStateListener listener) {
        synchronized (mLock) {
            // List.remove drops only the first occurrence of a listener that was added more than
            // once.
            mWifiDirectCompatibleStateListeners.remove(listener);
        }
    }

    /**
     * Reads the state through the non-public getWifiApState method by reflection. Any failure,
     * such as a missing method or a null manager, reports true.
     */
    public static boolean isApEnable(Context context) {
        int state;
        try {
            Method method = WifiManager.class.getDeclaredMethod("getWifiApState");
            WifiManager mWifiManager =
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            method.setAccessible(true);
            state = (Integer) method.invoke(mWifiManager);
        } catch (Exception e) {
            Logger.e(TAG, "[NetworkUtil]isApEnable.Exception", e);
            return true;
        }
        boolean isApEnable = false;
        // Only the values 11 and 14 count as not enabled; any other value, including an unexpected
        // one, returns true.
        if (state != 11 && state != 14) {
            isApEnable = true;
        }
        return isApEnable;
    }

    /**
     * Uses isAvailable rather than isConnected, so it can differ from getNetWorkType. It returns
     * false for a null context, a missing service, no active network, or an exception.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = getConnectivityService(context);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        isConnected = info.isAvailable();
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "[NetworkUtil]isNetworkConnected.Exception", e);
            }
        }
        return isConnected;
    }
}
