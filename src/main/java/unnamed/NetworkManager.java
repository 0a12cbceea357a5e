/*
 * Tracks the current network type and signal level and pushes each change into native code through
 * GAdaAndroid. A lazily built singleton reads the type once in its constructor. addListener then
 * registers a broadcast receiver for connection and Wi-Fi events and a telephony listener for
 * mobile signal strength, and removeListener undoes both. The two listener paths share netType,
 * signalLevel and the cached SignalStrength. Type 0 is the value set when nothing is connected,
 * and for type 4 the level is read from Wi-Fi RSSI instead of the mobile signal.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.network.NetworkBroadcastReceiver;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.SpyUtils;

import java.lang.reflect.Method;

public class NetworkManager {
    private static final String TAG = "NetworkManager";

    private static NetworkManager mInstance;
    private SignalStrengthListener signalListener;
    private NetworkBroadcastReceiver receiver;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    /**
     * Starts at 2, the same fallback that getSignalLevel returns when no reading is available.
     */
    private int signalLevel;
    /**
     * Latest strength from the telephony callback; while it is null, the mobile path of
     * getSignalLevel keeps the default 2.
     */
    private SignalStrength signalStrength;
    private int netType = 0;

    private NetworkManager() {
        signalLevel = 2;
        signalListener = new SignalStrengthListener() {
            @Override
            public void onSignalStrengthChanged(SignalStrength signalStrength) {
                // Cached before the type-4 early return, so the mobile level can still be read
                // after the type later switches away from 4.
                NetworkManager.this.signalStrength = signalStrength;
                Logger.d(TAG, "[NetworkManager]onMobileSignalStrenghChange currentNetType={?}", netType);
                if (netType == 4) {
                    return;
                }
                int mobileType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
                // Only a changed type is reported here; for example, a stored 0 and a fresh
                // reading of 3 send notifyNetChange(3) and then a new level.
                if (mobileType != netType) {
                    Logger.d(TAG, "[NetworkManager]onMobileSignalStrenghChange netType={?}", mobileType);
                    netType = mobileType;
                    notifyNetChange(netType);
                }
                if (netType != 0) {
                    signalLevel = getSignalLevel();
                    notifySignalLevel(signalLevel);
                }
                Logger.d(TAG, "[NetworkManager]onMobileSignalStrenghChange netType = {?}, level = {?}",
                        netType, signalLevel);
            }
        };

        // Receives NetworkBroadcastReceiver events; it is created here but registered only by
        // addListener.
        connectListener = new NetworkStateListener() {
            @Override
            public void onWifiSignalChange() {
                if (netType == 4) {
                    signalLevel = getSignalLevel();
                    notifySignalLevel(signalLevel);
                }
                Logger.d(TAG, "[NetworkManager]onWifiSignalStrenghChange netType = {?}, level = {?}",
                        netType, signalLevel);
            }

            @Override
            public void onConnectChange(Intent intent) {
                Logger.d(TAG, "[NetworkManager]onConnectChange");
                // The type is read from the broadcast intent and reported even when unchanged,
                // unlike in the signal callback.
                netType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext(), intent);
                Logger.d(TAG, "[NetworkManager]onConnectChange currentNetType={?}", netType);
                notifyNetChange(netType);
                // No level is pushed while disconnected, so native code keeps the last level it
                // was given.
                if (netType != 0) {
                    signalLevel = getSignalLevel();
                    notifySignalLevel(signalLevel);
                }
                Logger.d(TAG, "[NetworkManager]onConnectChange netType = {?}, level = {?}", netType, signalLevel);
            }

            @Override
            public void onWifiDeviceStatus(boolean isOpen) {
                notifyWifiState(isOpen);
                Logger.d(TAG, "[NetworkManager]onWifiDeviceStatusForReciver isOpened = {?}", isOpen);
            }
        };

        Logger.d(TAG, "[NetworkManager]NetworkManager");
        // 监听前先主动获取一次网络类型
        if (AutoNetworkUtil.isNetworkConnected(AppContextHolder.getInstance().getContext())) {
            netType = AutoNetworkUtil.getNetWorkType(AppContextHolder.getInstance().getContext());
        } else {
            netType = 0;
        }

    }

    /**
     * Builds the instance on the first call, which needs AppContextHolder's context to be
     * available, and returns that same instance afterwards.
     */
    public static NetworkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
        return mInstance;
    }

    private NetworkStateListener connectListener;

    private void startPhoneListening() {
        telephonyManager = (TelephonyManager) AppContextHolder.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A new listener is built on each call and only forwards to signalListener, so all the
        // signal logic stays in the constructor's callback.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength ss) {
                super.onSignalStrengthsChanged(ss);
                if (signalListener != null) {
                    signalListener.onSignalStrengthChanged(ss);
                }
            }
        };
        if (null != telephonyManager && null != phoneStateListener) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }

    }

    public void notifySignalLevel(int signalLevel) {
        Logger.d(TAG, "[NetworkManager]AL onSignalStrenghChange:{?}", signalLevel);
        GAdaAndroid.nativeSetSignalLevel(signalLevel);
    }

    public void notifyWifiState(boolean isOpen) {
        Logger.d(TAG, "[NetworkManager]AL onWifiDeviceStatus:{?}", isOpen);
        // 网络状态配置为4时，wifi状态始终报为开启
        if (ChannelManager.getInstance().getNetWorkState() == 4) {
            isOpen = true;
        }
        GAdaAndroid.nativeSetWifiState(isOpen);
    }

    public void addListener() {
        Logger.d(TAG, "[NetworkManager]addListener");
        // Registration runs later on the main looper, so this method returns before the receiver
        // or the telephony listener exists.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                receiver = new NetworkBroadcastReceiver(connectListener);
                try {
                    receiver.register();
                } catch (Exception e) {
                    Logger.e(TAG, "[addListener]Exception", e);
                }
                startPhoneListening();

            }
        });

    }

    public void notifyNetChange(int netType) {
        Logger.d(TAG, "[NetworkManager]AL onNetChange:{?}", netType);
        GAdaAndroid.nativeSetNetWorkState(netType);
        // SpyUtils.spyTime is called only for a connected type.
        if (netType != 0) {
            SpyUtils.spyTime();
        }
    }

    public void removeListener() {
        Logger.d(TAG, "[NetworkManager]removeListener");
        // Acts only on what the task posted by addListener has already set up.
        if (receiver != null) {
            receiver.unregister();
        }
        stopPhoneListening();
    }

    public int getWifiStatus() {
        Logger.d(TAG, "[NetworkManager]getWifiStatus");
        // Returned unchanged when WifiManager is unavailable or throws.
        int wifiState = WifiManager.WIFI_STATE_UNKNOWN;
        try {
            WifiManager wifiManager = (WifiManager) AppContextHolder.getInstance().getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (null != wifiManager) {
                wifiState = wifiManager.getWifiState();
            }
        } catch (Exception e) {
            Logger.d(TAG, "[NetworkManager]getWifiEnableState exception");
        }
        Logger.d(TAG, "[NetworkManager]getWifiEnableState end with isOpen = {?}", wifiState);
        return wifiState;
    }

    public int getSignalLevel() {
        Logger.d(TAG, "[NetworkManager]getSignalLevel");
        int level = 2;
        try {
            if (netType == 4) {
                WifiManager wifiManager = (WifiManager) AppContextHolder.getInstance().getContext().getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (null != wifiInfo) {
                    // RSSI is bucketed into 5 levels, 0 to 4; for example, -55 dBm or stronger
                    // gives 4, and -100 dBm or weaker gives 0.
                    level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                }
                Logger.d(TAG, "[NetworkManager]getSignalLevel level={?}", level);
                return level;
            }
            // 配置了适配信号等级时使用配置值，否则从SignalStrength读取
            boolean isAdatorSignal = ChannelManager.getInstance().getBooleanValue(10021);
            if (!isAdatorSignal) {
                if (null != signalStrength) {
                    // getLevel is looked up by reflection; any failure here or above, such as a
                    // null WifiManager, is logged and the level stays 2.
                    Method method = signalStrength.getClass().getMethod("getLevel");
                    level = (int) method.invoke(signalStrength);
                }
            } else {
                int adaptorSignalLevel = ChannelManager.getInstance().getIntValue(30011);
                level = adaptorSignalLevel;
                Logger.d(TAG, "[NetworkManager]getSignalLevel adaptor level = {?}", level);
            }
        } catch (Exception e) {
            Logger.e(TAG, "[NetworkManager]getSignalLevel", e);
        }
        Logger.d(TAG, "[NetworkManager]getSignalLevel level={?}", level);
        return level;
    }

    public void stopPhoneListening() {
        if (null != telephonyManager && null != phoneStateListener) {
            // LISTEN_NONE detaches the listener; before startPhoneListening has run, this does
            // nothing.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

}
