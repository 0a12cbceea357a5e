/*
 * Classifies the device's current connection into the NETWORK_CLASS codes, reads Wi-Fi details
 * such as the SSID, the MAC string and the channel, and turns platform broadcasts and telephony
 * signal callbacks into higher-level change events. getNetWorkType is the central path: it first
 * honours an override from ChannelManager, then inspects the active NetworkInfo and, for mobile
 * links, the telephony network type. NetWorkListener ties the pieces together: it owns a
 * NetReceiver for connectivity and Wi-Fi broadcasts and a MobileStrengh for cellular signal
 * changes, keeps the last class and level, and forwards changes to a NetWorlkCallBack. Every
 * non-null broadcast NetReceiver handles also pushes a freshly computed class to native code
 * through GAdaAndroid. The static NetReceiver.isWifiEnable flag it sets is what isWifiEnable
 * reports, and receivers and listeners register themselves on construction and are released with
 * destroy.
 */
package com.autonavi.amapauto.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ExceptionReporter;
import unnamed.AppContextHolder;
import unnamed.ChannelManager;

public class AutoNetworkUtil {
    private static final String TAG = "[mainmap].AutoNetworkUtil";
    /**
     * Network class codes returned by getNetWorkType and getMobileNetType and handed to native
     * code; getNetWorkType can also pass through integers supplied by ChannelManager unchanged.
     */
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;
    public static final int NETWORK_CLASS_INVALID = -1;
    public static final int NETWORK_CLASS_OTHER = 5;
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    public static final int NETWORK_CLASS_WIFI = 4;
    /**
     * getMobileNetType has no branch that produces this value, so it can only arrive through the
     * ChannelManager integers that getNetWorkType returns unchanged.
     */
    public static final int NETWORK_CLASS_5G = 6;
    /**
     * Signal levels 0 to 4; getLevel produces this range for Wi-Fi by asking WifiManager for five
     * buckets, and falls back to 2, the moderate value, when no reading is available.
     */
    public static final int SIGNAL_STRENGTH_GOOD = 3;
    public static final int SIGNAL_STRENGTH_GREAT = 4;
    public static final int SIGNAL_STRENGTH_MODERATE = 2;
    public static final int SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;
    public static final int SIGNAL_STRENGTH_POOR = 1;
    /**
     * Values written to NetReceiver.isWifiEnable on Wi-Fi state broadcasts; isWifiEnable compares
     * the flag against SIGNAL_WIFI_ENABLE only.
     */
    public static final int SIGNAL_WIFI_ENABLE = 6;
    public static final int SIGNAL_WIFI_UNENABLE = 7;
    /**
     * Maps a Wi-Fi centre frequency in MHz to its channel number; filled once by the static
     * initializer and read only by getChannelByFrequency.
     */
    private static Map<Integer, Integer> channelMap = new HashMap();

    /**
     * Registers itself on the application context in its constructor, so creating an instance is
     * enough to start receiving; each instance is paired with destroy to unregister it.
     */
    public static class NetReceiver extends BroadcastReceiver {
        private NetReceiverCallBack netReceiverCallBack;
        /**
         * Shared by all instances and left at 0 until an enabled or disabled Wi-Fi state broadcast
         * arrives, so isWifiEnable reports false before the first one; intermediate states such as
         * enabling do not change it.
         */
        public static int isWifiEnable;

        public NetReceiver(NetReceiverCallBack callBack) {
            this.netReceiverCallBack = callBack;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // Priority only affects ordered broadcasts; a registration failure is swallowed here,
            // which leaves the receiver inactive with nothing logged.
            intentFilter.setPriority(1000);
            try {
                AppContextHolder.getInstance().getContext().registerReceiver(this, intentFilter);
            } catch (Throwable th) {
            }
        }

        /**
         * Unregistering a receiver that was never registered throws, so a failed registration in
         * the constructor shows up here only as a logged error.
         */
        public void destroy() {
            try {
                AppContextHolder.getInstance().getContext().unregisterReceiver(this);
            } catch (Throwable th) {
                Logger.e(AutoNetworkUtil.TAG, "[destroy]unregisterReceiver", th);
            }
        }

        /**
         * The Wi-Fi state check and the connectivity/RSSI checks are independent, so one intent
         * runs through both sections before the native update at the end.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.d(AutoNetworkUtil.TAG, "[onReceive] intent == null");
                return;
            }
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra reads as 0, which is WIFI_STATE_DISABLING, so it hits the
                // default branch and changes neither the callback nor the flag.
                int wifiState = intent.getIntExtra("wifi_state", 0);
                StringBuilder stringBuilder;
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("关闭");
                        stringBuilder.append(wifiState);
                        Logger.d("WIFI状态", stringBuilder.toString());
                        // The callback runs before the static flag is updated, so a callback that
                        // reads isWifiEnable still sees the previous state.
                        this.netReceiverCallBack.onWifiDeviceStatusForReciver(false);
                        isWifiEnable = SIGNAL_WIFI_UNENABLE;
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("打开");
                        stringBuilder.append(wifiState);
                        Logger.d("WIFI状态", stringBuilder.toString());
                        this.netReceiverCallBack.onWifiDeviceStatusForReciver(true);
                        isWifiEnable = SIGNAL_WIFI_ENABLE;
                        break;
                    default:
                        break;
                }
            }
            // Connectivity and RSSI actions are exclusive; NETWORK_STATE_CHANGED_ACTION matches
            // neither and only reaches the native update below.
            if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                Logger.d(AutoNetworkUtil.TAG, "abc com.autonavi.common.utils.AutoNetworkUtil.NetReceiver.onReceive CONNECTIVITY_ACTION");
                this.netReceiverCallBack.onConnectChange();
            } else if (TextUtils.equals(action, WifiManager.RSSI_CHANGED_ACTION)) {
                Logger.d(AutoNetworkUtil.TAG, "abc com.autonavi.common.utils.AutoNetworkUtil.NetReceiver.onReceive RSSI_CHANGED_ACTION");
                this.netReceiverCallBack.onWifiSignalStrenghChange();
            }
            // Runs for every non-null intent, so native code receives the same class code
            // getNetWorkType computes after each registered action, including Wi-Fi state changes.
            int netWorkType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
            Logger.d(AutoNetworkUtil.TAG, "[getNetWorkType][ChannelManager.getNetWorkState]customGetNetworkType:{?} action:{?}", Integer.valueOf(netWorkType), action);
            GAdaAndroid.nativeSetNetWorkState(netWorkType);
        }
    }

    /**
     * Listens only for connectivity changes and forwards them, without computing a network class
     * or touching native state; registration and release follow the same pattern as NetReceiver.
     */
    public static class NetChangeReceiver extends BroadcastReceiver {
        private NetStateChangeCallBack netReceiverCallBack;

        public NetChangeReceiver(NetStateChangeCallBack netReceiverCallBack) {
            this.netReceiverCallBack = netReceiverCallBack;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.setPriority(1000);
            try {
                AppContextHolder.getInstance().getContext().registerReceiver(this, intentFilter);
            } catch (Throwable th) {
            }
        }

        public void destroy() {
            try {
                AppContextHolder.getInstance().getContext().unregisterReceiver(this);
            } catch (Throwable th) {
                Logger.e(AutoNetworkUtil.TAG, "[destroy]unregisterReceiver", th);
            }
        }

        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.d(AutoNetworkUtil.TAG, "[onReceive]NetChangeReceiver intent == null");
                return;
            }
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                Logger.d(AutoNetworkUtil.TAG, "abc com.autonavi.common.utils.AutoNetworkUtil.NetReceiver.onReceive CONNECTIVITY_ACTION");
                this.netReceiverCallBack.onConnectChange();
            }
        }
    }

    /**
     * Tracks the current network class and signal level by combining NetReceiver broadcasts with
     * MobileStrengh cellular callbacks and reporting both to one NetWorlkCallBack; a null callback
     * is allowed and only suppresses notifications.
     */
    public static class NetWorkListener {
        /**
         * Last known class; whether it is Wi-Fi decides which handler produces signal levels and
         * which source getLevel reads.
         */
        private int currentNetType = NETWORK_CLASS_UNKNOWN;
        /**
         * Starts at 2, the moderate level, and is only logged until a level is first computed.
         */
        private int currentSignalStrengh = 2;
        private MobileStrengh mMobileStrengh;
        /**
         * Latest cellular reading, null until MobileStrengh delivers one; getLevel reads it for
         * non-Wi-Fi classes.
         */
        private SignalStrength mSignalStrength;
        /**
         * Field initializers run before the constructor body, so both anonymous callbacks already
         * exist when the constructor hands them to NetReceiver and MobileStrengh.
         */
        MobileStrenghCallBack mobileStrenghCallBack = new MobileStrenghCallBack() {
            public void onMobileSignalStrenghChange(SignalStrength signalStrength) {
                mSignalStrength = signalStrength;
                if (NetWorkListener.this.netWorlkCallBack != null) {
                    // While the stored class is Wi-Fi, cellular updates are dropped entirely and
                    // return before the log, since Wi-Fi levels come from RSSI broadcasts instead.
                    if (NetWorkListener.this.currentNetType != NETWORK_CLASS_WIFI) {
                        int netWorkType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
                        // The class is reported only when it differs from the stored one, but the
                        // level below is reported on every cellular update while the class is not
                        // unknown.
                        if (netWorkType != NetWorkListener.this.currentNetType) {
                            NetWorkListener.this.currentNetType = netWorkType;
                            NetWorkListener.this.netWorlkCallBack.onNetChange(NetWorkListener.this.currentNetType);
                        }
                        if (NetWorkListener.this.currentNetType != NETWORK_CLASS_UNKNOWN) {
                            NetWorkListener.this.currentSignalStrengh = NetWorkListener.this.getLevel();
                            NetWorkListener.this.netWorlkCallBack.onSignalStrenghChange(NetWorkListener.this.currentSignalStrengh);
                        }
                    } else {
                        return;
                    }
                }
                Logger.d("NetWorkListener", "onMobileSignalStrenghChange netType = {?}, level = {?}", Integer.valueOf(NetWorkListener.this.currentNetType), Integer.valueOf(NetWorkListener.this.currentSignalStrengh));
            }
        };
        private NetReceiver netReceiver;
        NetReceiverCallBack netReceiverCallBack = new NetReceiverCallBack() {
            // Unlike the cellular path, a connectivity change always reports the class, even when
            // unchanged, and sets it to unknown whenever isNetworkConnected is false.
            public void onConnectChange() {
                if (AutoNetworkUtil.isNetworkConnected(AppContextHolder.getInstance().getContext())) {
                    NetWorkListener.this.currentNetType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
                } else {
                    NetWorkListener.this.currentNetType = NETWORK_CLASS_UNKNOWN;
                }
                if (NetWorkListener.this.netWorlkCallBack != null) {
                    NetWorkListener.this.netWorlkCallBack.onNetChange(NetWorkListener.this.currentNetType);
                    if (NetWorkListener.this.currentNetType != NETWORK_CLASS_UNKNOWN) {
                        NetWorkListener.this.currentSignalStrengh = NetWorkListener.this.getLevel();
                        NetWorkListener.this.netWorlkCallBack.onSignalStrenghChange(NetWorkListener.this.currentSignalStrengh);
                    }
                }
                Logger.d("NetWorkListener", "onConnectChange netType = {?}, level = {?}", Integer.valueOf(NetWorkListener.this.currentNetType), Integer.valueOf(NetWorkListener.this.currentSignalStrengh));
            }

            public void onWifiDeviceStatusForReciver(boolean isOpened) {
                if (NetWorkListener.this.netWorlkCallBack != null) {
                    NetWorkListener.this.netWorlkCallBack.onWifiDeviceStatus(isOpened);
                }
                Logger.d("NetWorkListener", "onWifiDeviceStatusForReciver isOpened = {?}", Boolean.valueOf(isOpened));
            }

            public void onWifiSignalStrenghChange() {
                // RSSI broadcasts produce a level only while the stored class is Wi-Fi; otherwise
                // they are just logged.
                if (NetWorkListener.this.netWorlkCallBack != null && NetWorkListener.this.currentNetType == NETWORK_CLASS_WIFI) {
                    NetWorkListener.this.currentSignalStrengh = NetWorkListener.this.getLevel();
                    NetWorkListener.this.netWorlkCallBack.onSignalStrenghChange(NetWorkListener.this.currentSignalStrengh);
                }
                Logger.d("NetWorkListener", "onWifiSignalStrenghChange netType = {?}, level = {?}", Integer.valueOf(NetWorkListener.this.currentNetType), Integer.valueOf(NetWorkListener.this.currentSignalStrengh));
            }
        };
        /**
         * Assigned in the constructor; the anonymous callbacks read it at call time and skip
         * notifying when it is null.
         */
        private NetWorlkCallBack netWorlkCallBack;

        /**
         * Reports the initial class and level synchronously, so the callback can fire from inside
         * this constructor before any receiver or phone listener is registered.
         */
        public NetWorkListener(NetWorlkCallBack netWorlkCallBack) {
            this.netWorlkCallBack = netWorlkCallBack;
            if (AutoNetworkUtil.isNetworkConnected(AppContextHolder.getInstance().getContext())) {
                this.currentNetType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
            } else {
                this.currentNetType = NETWORK_CLASS_UNKNOWN;
            }
            if (this.netWorlkCallBack != null) {
                this.netWorlkCallBack.onNetChange(this.currentNetType);
                if (this.currentNetType != NETWORK_CLASS_UNKNOWN) {
                    // On a cellular connection mSignalStrength is still null at this point, so
                    // unless ChannelManager flag 10021 is on, the first level reported is the
                    // fallback 2.
                    this.currentSignalStrengh = getLevel();
                    this.netWorlkCallBack.onSignalStrenghChange(this.currentSignalStrengh);
                }
            }
            this.netReceiver = new NetReceiver(this.netReceiverCallBack);
            // Both registrations happen last, after the initial report; from here on broadcasts
            // and signal changes drive the two anonymous callbacks.
            this.mMobileStrengh = new MobileStrengh(this.mobileStrenghCallBack);
        }

        /**
         * Releases both registrations; the NetWorlkCallBack reference and currentNetType are kept
         * as they are.
         */
        public void destroy() {
            if (this.netReceiver != null) {
                this.netReceiver.destroy();
            }
            if (this.mMobileStrengh != null) {
                this.mMobileStrengh.destroy();
            }
        }

        /**
         * Chooses the level source by the stored class: Wi-Fi RSSI bucketed into five levels; for
         * other classes a ChannelManager integer when flag 10021 is on, otherwise
         * SignalStrength.getLevel. Any path that yields nothing, such as no Wi-Fi connection info,
         * no cellular reading yet or a reflection failure, ends at the fallback 2.
         */
        private int getLevel() {
            if (this.currentNetType == NETWORK_CLASS_WIFI) {
                // calculateSignalLevel with 5 buckets returns 0 to 4, the same range as the
                // SIGNAL_STRENGTH constants.
                WifiInfo connectionInfo = ((WifiManager) AppContextHolder.getInstance().getContext().getApplicationContext().getSystemService("wifi")).getConnectionInfo();
                if (connectionInfo != null) {
                    return WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 5);
                }
            } else if (ChannelManager.getInstance().getBooleanValue(10021)) {
                // The ChannelManager integer is returned as it is, with no clamping to the 0 to 4
                // range.
                int level = ChannelManager.getInstance().getIntValue(30011);
                Logger.d(AutoNetworkUtil.TAG, "====xyz AutoNetworkUtil getLevel = {?}", Integer.valueOf(level));
                return level;
            } else {
                try {
                    if (this.mSignalStrength != null) {
                        // getLevel is looked up and invoked by reflection; a missing method or
                        // failed call is logged and falls through to the fallback 2.
                        return ((Integer) this.mSignalStrength.getClass().getMethod("getLevel", new Class[0]).invoke(this.mSignalStrength, new Object[0])).intValue();
                    }
                } catch (Exception e) {
                    Logger.E("com.autonavi.common.auto_utils.AutoNetworkUtil.NetWorkListener.getLevel", e);
                }
            }
            return 2;
        }

        public NetWorlkCallBack getNetWorlkCallBack() {
            return this.netWorlkCallBack;
        }
    }

    /**
     * Subscribes to signal-strength changes on construction and forwards each reading to its
     * callback; destroy unsubscribes by listening with LISTEN_NONE.
     */
    public static class MobileStrengh extends PhoneStateListener {
        private TelephonyManager mTelephonyManager;
        private MobileStrenghCallBack mobileStrenghCallBack;

        public MobileStrengh(MobileStrenghCallBack mobileStrenghCallBack) {
            this.mobileStrenghCallBack = mobileStrenghCallBack;
            this.mTelephonyManager = (TelephonyManager) AppContextHolder.getInstance().getContext().getSystemService("phone");
            // Without a telephony service no subscription is made, and destroy then does nothing.
            if (this.mTelephonyManager != null) {
                this.mTelephonyManager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        }

        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            Logger.d(AutoNetworkUtil.TAG, "abc com.autonavi.common.utils.AutoNetworkUtil.MobileStrengh.onSignalStrengthsChanged");
            // The callback is not null-checked here, so an instance needs a non-null one to handle
            // readings.
            this.mobileStrenghCallBack.onMobileSignalStrenghChange(signalStrength);
        }

        public void destroy() {
            if (this.mTelephonyManager != null) {
                this.mTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            }
        }
    }

    /**
     * Package-private link between NetReceiver and NetWorkListener; it adds the Wi-Fi on/off and
     * RSSI events to the connectivity event it inherits.
     */
    interface NetReceiverCallBack extends NetStateChangeCallBack {
        void onWifiDeviceStatusForReciver(boolean isOpened);

        void onWifiSignalStrenghChange();
    }

    interface MobileStrenghCallBack {
        void onMobileSignalStrenghChange(SignalStrength signalStrength);
    }

    public interface NetStateChangeCallBack {
        void onConnectChange();
    }

    /**
     * Callback for NetWorkListener users: onNetChange receives a NETWORK_CLASS code and
     * onSignalStrenghChange a level as computed by getLevel.
     */
    public interface NetWorlkCallBack {
        void onWifiDeviceStatus(boolean isOpened);

        void onNetChange(int netType);

        void onSignalStrenghChange(int level);
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private static boolean isActiveNetworkShield() {
        String stringValue = ChannelManager.getInstance().getStringValue(40008);
        if (!TextUtils.isEmpty(stringValue)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getInstance().getContext().getSystemService("connectivity");
            try {
                LinkProperties linkProperties;
                // API 23 added getActiveNetwork; older releases reach getActiveLinkProperties by
                // reflection.
                if (Build.VERSION.SDK_INT >= 23) {
                    linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
                } else {
                    linkProperties = (LinkProperties) ConnectivityManager.class.getDeclaredMethod("getActiveLinkProperties", new Class[0]).invoke(connectivityManager, new Object[0]);
                }
                return linkProperties != null && stringValue.equals(linkProperties.getInterfaceName());
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
        return false;
    }

    static {
        // Standard channel centre frequencies: 2412 MHz is channel 1 and each channel adds 5 MHz
        // up to 2472 for channel 13, with 2484 for channel 14; in the 5 GHz band only channels 149
        // to 165, 20 MHz apart, are listed, so other 5 GHz frequencies map to -1.
        channelMap.put(Integer.valueOf(2412), Integer.valueOf(1));
        channelMap.put(Integer.valueOf(2417), Integer.valueOf(2));
        channelMap.put(Integer.valueOf(2422), Integer.valueOf(3));
        channelMap.put(Integer.valueOf(2427), Integer.valueOf(4));
        channelMap.put(Integer.valueOf(2432), Integer.valueOf(5));
        channelMap.put(Integer.valueOf(2437), Integer.valueOf(6));
        channelMap.put(Integer.valueOf(2442), Integer.valueOf(7));
        channelMap.put(Integer.valueOf(2447), Integer.valueOf(8));
        channelMap.put(Integer.valueOf(2452), Integer.valueOf(9));
        channelMap.put(Integer.valueOf(2457), Integer.valueOf(10));
        channelMap.put(Integer.valueOf(2462), Integer.valueOf(11));
        channelMap.put(Integer.valueOf(2467), Integer.valueOf(12));
        channelMap.put(Integer.valueOf(2472), Integer.valueOf(13));
        channelMap.put(Integer.valueOf(2484), Integer.valueOf(14));
        channelMap.put(Integer.valueOf(5745), Integer.valueOf(149));
        channelMap.put(Integer.valueOf(5765), Integer.valueOf(153));
        channelMap.put(Integer.valueOf(5785), Integer.valueOf(157));
        channelMap.put(Integer.valueOf(5805), Integer.valueOf(161));
        channelMap.put(Integer.valueOf(5825), Integer.valueOf(165));
    }

    /**
     * Wraps ConnectivityManager.getActiveNetworkInfo but returns null when isActiveNetworkShield
     * matches, so callers of this method see that interface as no network; a null service or any
     * exception also yields null.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getInstance().getContext().getSystemService("connectivity");
            if (connectivityManager == null) {
                return null;
            }
            networkInfo = connectivityManager.getActiveNetworkInfo();
            String state = networkInfo != null ? networkInfo.isConnected() ? "connected" : "not connected" : "null";
            Logger.d(TAG, "getActiveNetworkInfo activeNetworkInfo = {?}", state);
            return (networkInfo == null || isActiveNetworkShield()) ? null : networkInfo;
        } catch (Exception e) {
            Logger.e(TAG, "[getActiveNetworkInfo]Exception", e);
            return null;
        }
    }

    /**
     * Reads the hardware address of the interface named wlan0, matched case-insensitively, and
     * formats it as uppercase hex pairs joined by colons, e.g. bytes 0A 1B 2C give 0A:1B:2C once
     * the trailing colon is removed. A null address gives an empty string, while a missing wlan0
     * or any exception gives the fixed string 02:00:00:00:00:00.
     */
    public static String getConnectedWifiMacAddr() {
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) it.next();
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        stringBuilder.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                    }
                    // Guards an empty address array, which then yields an empty string instead of
                    // reaching deleteCharAt on an empty builder.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    return stringBuilder.toString();
                }
            }
        } catch (Exception e) {
            return "02:00:00:00:00:00";
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Tries three sources in turn, moving on whenever the current result is empty or one of the
     * two unknown-SSID placeholders, and strips double quotes from each. No Wi-Fi manager or
     * connection info gives an empty string, an exception returns whatever was found before it,
     * and if every source fails the result can still be a placeholder or null.
     */
    public static String getConnectedWifiSsid() {
        Logger.d(TAG, "[getConnectedWifiSsid] start");
        String wifiName = "";
        try {
            WifiManager wifiManager = (WifiManager) AppContextHolder.getInstance().getContext().getApplicationContext().getSystemService("wifi");
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo == null) {
                    Logger.d(TAG, "[getConnectedWifiSsid] wifiInfo == null");
                } else {
                    // method 1: look up the SSID among the configured networks
                    int networkId = connectionInfo.getNetworkId();
                    Logger.d(TAG, "[getConnectedWifiSsid]method 1 networkId:{?}", Integer.valueOf(networkId));
                    List configuredNetworks = wifiManager.getConfiguredNetworks();
                    if (configuredNetworks != null && configuredNetworks.size() > 0) {
                        Iterator it = configuredNetworks.iterator();
                        while (it.hasNext()) {
                            WifiConfiguration wifiConfiguration = (WifiConfiguration) it.next();
                            // The loop does not stop at a match, so if several configurations
                            // shared the id, the last one would win.
                            if (networkId == wifiConfiguration.networkId) {
                                wifiName = wifiConfiguration.SSID.replace("\"", "");
                                Logger.d(TAG, "[getConnectedWifiSsid]method 1 wifiName:{?}", wifiName);
                            }
                        }
                    }
                    // method 2: the SSID reported by the connection info
                    if (TextUtils.isEmpty(wifiName) || wifiName.equals("<unknown ssid>") || wifiName.equals("unknown ssid")) {
                        Logger.d(TAG, "[getConnectedWifiSsid] method 1 ssid is empty or ssid == <unknown ssid>,start method2 ");
                        // WifiInfo.getSSID wraps a UTF-8 name in double quotes, which are stripped
                        // below; a null result skips the replace and leaves method 3 to try.
                        wifiName = connectionInfo.getSSID();
                        Logger.d(TAG, "[getConnectedWifiSsid]method 2 wifiInfo.getSSID():{?}", wifiName);
                        if (wifiName != null) {
                            wifiName = wifiName.replace("\"", "");
                        }
                    }
                    // method 3: the extra info of the active network
                    if (TextUtils.isEmpty(wifiName) || wifiName.equals("<unknown ssid>") || wifiName.equals("unknown ssid")) {
                        Logger.d(TAG, "[getConnectedWifiSsid] method 1、method 2 ssid is empty or ssid == <unknown ssid>,start method3");
                        // Extra info is used only when the active network is connected and has it;
                        // otherwise the method 2 value, possibly a placeholder or null, is kept.
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppContextHolder.getInstance().getContext().getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
                        if (activeNetworkInfo != null) {
                            if (activeNetworkInfo.isConnected()) {
                                if (activeNetworkInfo.getExtraInfo() != null) {
                                    wifiName = activeNetworkInfo.getExtraInfo();
                                }
                            }
                        }
                        Logger.d(TAG, "[getConnectedWifiSsid]method 3 wifiInfo.getSSID():{?}", wifiName);
                        if (wifiName != null) {
                            wifiName = wifiName.replace("\"", "");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "[getConnectedWifiSsid] Exception", e);
        }
        Logger.d(TAG, "[getConnectedWifiSsid] wifiName:{?}", wifiName);
        return wifiName;
    }

    /**
     * A throwing getSystemService or failed cast is logged and turned into null, so callers in
     * this class test for null instead of catching.
     */
    public static ConnectivityManager getConnectivityService(Context context) {
        try {
            return (ConnectivityManager) context.getSystemService("connectivity");
        } catch (Exception e) {
            Logger.e("AutoNetworkUtil", "Exception={?}", e);
            return null;
        }
    }

    /**
     * Finds the scan result whose BSSID and SSID match the current connection and converts its
     * frequency to a channel, e.g. 2437 MHz gives channel 6. Returns -1 for a null context or
     * manager, no matching result, an unlisted frequency, or any exception such as a null scan
     * list.
     */
    public static int getCurrentWifiChannel(Context context) {
        if (context != null) {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            if (wifiManager != null) {
                try {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    for (ScanResult scanResult : scanResults) {
                        // The connection SSID arrives in double quotes, so its first and last
                        // characters are cut before comparing with the unquoted scan SSID; the
                        // quoted form "Home" becomes Home.
                        if (connectionInfo != null && scanResult.BSSID.equalsIgnoreCase(connectionInfo.getBSSID()) && scanResult.SSID.equalsIgnoreCase(connectionInfo.getSSID().substring(1, connectionInfo.getSSID().length() - 1))) {
                            int i = scanResult.frequency;
                            Logger.d(TAG, "getCurrentWifiChannel frequency:{?}", Integer.valueOf(i));
                            i = AutoNetworkUtil.getChannelByFrequency(i);
                            Logger.d(TAG, "getCurrentWifiChannel wifiChannel:{?}", Integer.valueOf(i));
                            return i;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "Exception =", e);
                }
                Logger.d(TAG, "getCurrentWifiChannel no get wifiChannel");
            }
        }
        return -1;
    }

    /**
     * Maps TelephonyManager.getNetworkType codes to classes: GPRS, EDGE, CDMA, 1xRTT and iDEN are
     * 2G; UMTS, the EVDO variants, HSDPA, HSUPA, HSPA, eHRPD and HSPA+ are 3G; LTE, code 13, is
     * 4G.
     */
    private static int getMobileNetType(Context context) {
        StringBuilder stringBuilder;
        if (context == null) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("[getMobileNetType]null == context");
            stringBuilder.append(" , getNetworkType = NETWORK_CLASS_OTHER");
            Logger.d(TAG, stringBuilder.toString());
            return NETWORK_CLASS_OTHER;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null) {
            Logger.d(TAG, "[getMobileNetType]getNetworkType:{?}", Integer.valueOf(telephonyManager.getNetworkType()));
            switch (telephonyManager.getNetworkType()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return NETWORK_CLASS_2_G;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return NETWORK_CLASS_3_G;
                case 13:
                    return NETWORK_CLASS_4_G;
                default:
                    // Every other code, including 0 for unknown and newer types such as NR, lands
                    // here: unknown when ChannelManager flag 10031 is on, otherwise
                    // NETWORK_CLASS_OTHER.
                    boolean isMobileSwitchClose = ChannelManager.getInstance().getBooleanValue(10031);
                    Logger.d(TAG, "[getMobileNetType]mIsMobileSwitchClose:{?}", Boolean.valueOf(isMobileSwitchClose));
                    if (isMobileSwitchClose) {
                        return NETWORK_CLASS_UNKNOWN;
                    }
                    return NETWORK_CLASS_OTHER;
            }
        }
        // A null context or telephony service yields OTHER rather than UNKNOWN, so
        // isNetworkConnected, which only rejects 0, still counts such a link as connected.
        stringBuilder = new StringBuilder();
        stringBuilder.append("[getMobileNetType]telephonyMgr == null");
        stringBuilder.append(" , getNetworkType = NETWORK_CLASS_OTHER");
        Logger.d(TAG, stringBuilder.toString());
        return NETWORK_CLASS_OTHER;
    }

    /**
     * Same as passing no intent, so only the active network is consulted.
     */
    public static int getNetWorkType(Context context) {
        return getNetWorkType(context, null);
    }

    /**
     * Resolves the class in priority order: a ChannelManager override other than -1 wins outright;
     * otherwise the connected NetworkInfo decides, taken from the intent's networkInfo extra when
     * present, else from the active network. Wi-Fi maps to WIFI, mobile to the telephony class,
     * and other types to OTHER or an adaptive value. A null context, missing service, absent or
     * disconnected info, or an exception all end as UNKNOWN.
     */
    public static int getNetWorkType(Context context, Intent intent) {
        int netType;
        String message;
        if (context != null) {
            netType = ChannelManager.getInstance().getNetWorkState();
            Logger.d(TAG, "[getNetWorkType][ChannelManager.getNetWorkState]customGetNetworkType:{?}", Integer.valueOf(netType));
            if (netType != -1) {
                return netType;
            }
            ConnectivityManager connectivityService;
            try {
                connectivityService = getConnectivityService(context);
                if (connectivityService == null) {
                    Logger.d(TAG, "[getNetWorkType]connectivityManager == null, please notice!", new Object[0]);
                } else {
                    NetworkInfo networkInfo = null;
                    if (intent != null) {
                        networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                        Logger.d(TAG, "getNetWorkType get NetworkInfo from intent");
                    }
                    NetworkInfo activeNetworkInfo = networkInfo == null ? connectivityService.getActiveNetworkInfo() : networkInfo;
                    if (activeNetworkInfo == null) {
                        Logger.d(TAG, "[getNetWorkType]activeNetInfo == null, netWorkType NETWORK_CLASS_UNKNOWN, please notice!");
                        return NETWORK_CLASS_UNKNOWN;
                    } else if (activeNetworkInfo.isConnected()) {
                        // An intent networkType extra overrides the type recorded on the
                        // NetworkInfo itself.
                        if (intent != null && intent.hasExtra("networkType")) {
                            netType = intent.getIntExtra("networkType", 0);
                            Logger.d(TAG, "getNetWorkType get type from intent");
                        } else {
                            netType = activeNetworkInfo.getType();
                        }
                        Logger.d(TAG, "getNetWorkType type = {?}", Integer.valueOf(netType));
                        if (netType == ConnectivityManager.TYPE_WIFI) {
                            return NETWORK_CLASS_WIFI;
                        }
                        if (netType == ConnectivityManager.TYPE_MOBILE) {
                            int mobileNetType = getMobileNetType(context);
                            boolean isNeedAdaptiveNetwork = ChannelManager.getInstance().getBooleanValue(10021);
                            Logger.d(TAG, "mobileNetType " + mobileNetType + " isNeedAdaptiveNetwork " + isNeedAdaptiveNetwork);
                            // A resolved mobile class returns directly; only UNKNOWN from
                            // getMobileNetType, which happens only under flag 10031, consults the
                            // adaptive value. With flag 10021 on, ChannelManager int 30010 is used
                            // unless it is -1, in which case control falls to the UNKNOWN exit;
                            // with the flag off UNKNOWN is returned directly.
                            if (mobileNetType != NETWORK_CLASS_UNKNOWN) {
                                return mobileNetType;
                            }
                            if (isNeedAdaptiveNetwork) {
                                netType = ChannelManager.getInstance().getIntValue(30010);
                                Logger.d(TAG, "adaptiveNetType " + netType);
                                if (netType != -1) {
                                    return netType;
                                }
                            } else {
                                return mobileNetType;
                            }
                        } else if (ChannelManager.getInstance().getBooleanValue(10021)) {
                            netType = ChannelManager.getInstance().getIntValue(30010);
                            if (netType != -1) {
                                return netType;
                            }
                        } else if (netType == ConnectivityManager.TYPE_ETHERNET) {
                            // Ethernet is classified from the telephony network type, in the same
                            // way as a mobile link.
                            return getMobileNetType(context);
                        } else {
                            return NETWORK_CLASS_OTHER;
                        }
                    } else {
                        Logger.d(TAG, "[getNetWorkType]activeNetInfo.isConnected() == false", new Object[0]);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "[getNetWorkType]Exception", e);
            }
            // Also reached when the adaptive value is -1 or an exception was caught, since all of
            // those cases leave the try block without returning.
            message = "[getNetWorkType]connectivityManager == null or activeNetInfo.isConnected() == false, netWorkType NETWORK_CLASS_UNKNOWN";
        } else {
            message = "[getNetWorkType]null == context, netWorkType NETWORK_CLASS_UNKNOWN, please notice!";
        }
        Logger.d(TAG, message);
        return NETWORK_CLASS_UNKNOWN;
    }

    /**
     * Returns the operator code only when the SIM is ready; a null context, no telephony service
     * or any other SIM state gives an empty string.
     */
    public static String getNetworkOperator(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        return (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) ? "" : telephonyManager.getNetworkOperator();
    }

    /**
     * Returns its own coarse code: 0 when nothing can be queried or there is no active network, 1
     * for Wi-Fi (type 1), 3 for a non-roaming mobile link on UMTS (subtype 3), 2 for subtypes
     * GPRS, EDGE and CDMA (1, 2 and 4), and 4 for everything else or on an exception.
     */
    public static int getNetworkState(Context context) {
        if (context != null) {
            ConnectivityManager connectivityService = getConnectivityService(context);
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (connectivityService == null || telephonyManager == null) {
                return 0;
            }
            try {
                NetworkInfo activeNetworkInfo = connectivityService.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return 0;
                }
                int type = activeNetworkInfo.getType();
                int subtype = activeNetworkInfo.getSubtype();
                if (type == 1) {
                    return 1;
                }
                // A roaming UMTS link fails the first test, and with subtype 3 outside 1, 2 and 4
                // it returns 4.
                return (type == 0 && subtype == 3 && !telephonyManager.isNetworkRoaming()) ? 3 : (subtype == 1 || subtype == 4) ? 2 : subtype == 2 ? 2 : 4;
            } catch (Exception e) {
                Logger.e(TAG, "[getNetworkState]Exception", e);
                return 4;
            }
        }
        return 0;
    }

    /**
     * Unlike getConnectedWifiSsid, returns the raw SSID with any quotes kept and no fallbacks;
     * null for a null context or manager, empty when there is no connection info.
     */
    public static String getWifiSSID(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        if (wifiManager == null) {
            return null;
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        return connectionInfo != null ? connectionInfo.getSSID() : "";
    }

    /**
     * Only the 2G, 3G and 4G classes count; NETWORK_CLASS_5G, WIFI and OTHER all give false.
     */
    public static boolean isMobileType(int netWorkType) {
        return netWorkType == NETWORK_CLASS_2_G || netWorkType == NETWORK_CLASS_3_G || netWorkType == NETWORK_CLASS_4_G;
    }

    /**
     * Uses getActiveNetworkInfo, so a network on the interface named by ChannelManager string
     * 40008 reads as disconnected. For the three channel codes below only a connected Wi-Fi or
     * mobile network counts; for every other channel a connected network counts unless
     * getNetWorkType, which a ChannelManager override can decide, classifies it as UNKNOWN.
     */
    public static boolean isNetworkConnected(Context context) {
        Logger.d(TAG, "isNetworkConnected");
        boolean isConnected = false;
        if (context == null) {
            Logger.d(TAG, "isNetworkConnected null == context");
        } else if (getConnectivityService(context) != null) {
            Logger.d(TAG, "isNetworkConnected null != connMgr");
            NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
            String stringValue = ChannelManager.getInstance().getStringValue(15111);
            // For these channel values getNetWorkType is not consulted, and a connected network of
            // any other type, such as Ethernet, falls through to false.
            if ("C04010330001".equals(stringValue) || "C04010330004".equals(stringValue) || "C04010330005".equals(stringValue)) {
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    return false;
                }
                Logger.d(TAG, "isNetworkConnected: acmecar type is {?}", Integer.valueOf(activeNetworkInfo.getType()));
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            } else if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                int netWorkType = getNetWorkType(context);
                Logger.d(TAG, "isNetworkConnected info.isConnected() netWorkType = {?}", Integer.valueOf(netWorkType));
                if (netWorkType != 0) {
                    isConnected = true;
                }
            }
        }
        return isConnected;
    }

    /**
     * Checks only the active network's type; it neither tests isConnected nor applies the
     * interface check that getActiveNetworkInfo uses, and any exception gives false.
     */
    public static boolean isWifiConnect(Context context) {
        Logger.d("[mainmap].AutoNetworkUtil", "[isWifiConnect]start");
        try {
            ConnectivityManager connectivityService = getConnectivityService(context);
            if (connectivityService != null) {
                NetworkInfo activeNetworkInfo = connectivityService.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    int type = activeNetworkInfo.getType();
                    boolean isWifi = type == ConnectivityManager.TYPE_WIFI;
                    Logger.d(TAG, "[isWifiConnect]end networkType:{?};return isWifi:{?}", Integer.valueOf(type), Boolean.valueOf(isWifi));
                    return isWifi;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "[isWifiConnect]Exception", e);
        }
        Logger.d(TAG, "[isWifiConnect]end,return false");
        return false;
    }

    /**
     * Reads the flag kept by NetReceiver, so it stays false until some NetReceiver has seen a
     * Wi-Fi enabled broadcast.
     */
    public static boolean isWifiEnable() {
        return NetReceiver.isWifiEnable == SIGNAL_WIFI_ENABLE;
    }

    /**
     * Looks up an exact frequency: 5745 gives 149, while a frequency absent from the table, such
     * as 5180, gives -1.
     */
    private static int getChannelByFrequency(int frequency) {
        return channelMap == null ? -1 : channelMap.containsKey(Integer.valueOf(frequency)) ? channelMap.get(Integer.valueOf(frequency)).intValue() : -1;
    }
}
