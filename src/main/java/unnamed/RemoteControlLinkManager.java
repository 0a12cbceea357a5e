/*
 * Lazily created singleton that drives the LinkSDK connection layer for Bluetooth, UDP Wi-Fi
 * broadcast, Wi-Fi Direct and a local HTTP server on port 8721. It reports each state change to
 * AndroidRemoteControl as a numeric code. The constructor initialises LinkSDK and starts a
 * Bluetooth info collection thread. Callers then start the parts they need: startBluetoothServer,
 * initUdpListener before startWifiServer, initWifiDirect, and startHttpServer. Slow work runs on
 * new threads, so notifications can arrive on any thread. release tears everything down in the
 * background and sets the stored context to null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.remotecontrol.AndroidRemoteControl;
import com.autonavi.amapauto.remotecontrol.server.LinkAutoServer;
import com.autonavi.amapauto.remotecontrol.utils.BluetoothInfoCollection;
import com.autonavi.amapauto.service.Locator;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;
import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.bluetooth.BluetoothSPP;
import com.autonavi.link.connect.direct.client.WifiDirectClientManager;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.connect.direct.utils.TrafficCountUtils;
import com.autonavi.link.connect.listener.Connection;
import com.autonavi.link.connect.model.DiscoverInfo;
import com.autonavi.link.protocol.http.DefaultHttpServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteControlLinkManager {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile RemoteControlLinkManager instance = null;
    private final String host = "127.0.0.1";
    private final int port = 8721;
    /**
     * Created in startHttpServerInternal and cleared in stopHttpServer, both synchronized on this
     * instance; startHttpServer reads it without the lock only as a quick pre-check.
     */
    private DefaultHttpServer httpServer = null;
    private Context context = null;
    private boolean reconnected = false;
    private CopyOnWriteArrayList<Object> items = new CopyOnWriteArrayList<Object>();
    /**
     * Static because the static onNetProxyStateChanged reads it. It stays empty until Wi-Fi Direct
     * state 2 stores an address, and while it is empty proxy state 2 sends no location report.
     */
    private static String connectedDeviceAddress = "";
    /**
     * Null until initUdpListener runs; startWifiServer passes whatever this holds.
     */
    private Connection.OnUdpBroadcastListener udpBroadcastListener;
    /**
     * Maps Bluetooth states to codes: 1 gives 100 with the connected device's name and address, 3
     * gives 103, -1 and -5 give 101, -3 gives 102. State -2 is only logged, and any other value is
     * dropped.
     */
    private final Connection.OnBtStateChangeListener btStateChangeListener = new Connection.OnBtStateChangeListener() {
        public void onStateChange(int state, DiscoverInfo discoverInfo) {
            Logger.d("RemoteControlLink", "[RemoteControlLink] BT onStateChange:{?}", state);
            if (state == 1) {
                AndroidRemoteControl.notifyBluetoothConnectChange(
                        100,
                        BluetoothSPP.getInstance(AppContextHolder.getInstance().getContext()).getConnectedDeviceName(),
                        BluetoothSPP.getInstance(AppContextHolder.getInstance().getContext()).getConnectedDeviceAddress());
                return;
            }
            if (state == 3) {
                AndroidRemoteControl.notifyBluetoothConnectChange(103, null, null);
                return;
            }
            Logger.d("RemoteControlLink", "[RemoteControlLink] OnBtStateChangeListener setHasConnected == false");
            // While reconnected is true, the negative states below are not forwarded.
            if (reconnected) {
                Logger.d("RemoteControlLink", "[RemoteControlLink] reconnected is true, halt from setHasConnected().");
                return;
            }
            reconnected = false;
            int code;
            switch (state) {
                case -1:
                case -5:
                    code = 101;
                    break;
                case -3:
                    code = 102;
                    break;
                case -2:
                    Logger.d("RemoteControlLink", "Connect faild, Please check peer devices");
                    return;
                default:
                    return;
            }
            AndroidRemoteControl.notifyBluetoothConnectChange(code, null, null);
        }
    };

    /**
     * Registered with the Wi-Fi Direct client manager by initWifiDirect. Every notification it
     * sends uses 1 as the first argument of notifyLinkWifiChange, while the UDP listener and
     * stopWifiBroadcast use 0.
     */
    WifiDirectClientManager.WifiDirectClientObserver wifiDirectObserver = new WifiDirectClientManager.WifiDirectClientObserver() {
        public void onConnectStateChanged(int state, WifiDirectDevice wifiDirectDevice) {
            Logger.d("RemoteControlLink", "RemoteControlLink~onConnectStateChanged state = {?},device = {?}", state, wifiDirectDevice);
            if (wifiDirectDevice == null) {
                return;
            }
            // State 2 reports 105 for deviceType 1 and 107 otherwise, preferring model over
            // displayName when model is non-empty; for example, deviceType 2 with model "X" sends
            // 107 and "X". State 3 reports 106 for deviceType 1 and 109 otherwise. State 0 reports
            // 108, and other states are ignored.
            switch (state) {
                case 2:
                    int code = 107;
                    if (wifiDirectDevice.deviceType == 1) {
                        code = 105;
                    }
                    String text = wifiDirectDevice.displayName;
                    if (!TextUtils.isEmpty(wifiDirectDevice.model)) {
                        text = wifiDirectDevice.model;
                    }
                    AndroidRemoteControl.notifyLinkWifiChange(1, code, text, wifiDirectDevice.featureCode, wifiDirectDevice.deviceAddress, wifiDirectDevice.version);
                    // Only this line writes the address; later states 3 and 0 leave it as it is.
                    connectedDeviceAddress = wifiDirectDevice.deviceAddress;
                    break;
                case 3:
                    int codeFail = 106;
                    if (wifiDirectDevice.deviceType != 1) {
                        codeFail = 109;
                    }
                    // lastConnectTimestamp is turned into text and sent in the slot that state 2
                    // uses for the device address.
                    AndroidRemoteControl.notifyLinkWifiChange(1, codeFail, wifiDirectDevice.displayName, wifiDirectDevice.featureCode, wifiDirectDevice.lastConnectTimestamp + "", "");
                    break;
                case 0:
                    AndroidRemoteControl.notifyLinkWifiChange(1, 108, wifiDirectDevice.displayName, wifiDirectDevice.featureCode, "", "");
                    break;
            }
        }

        public void onFoundMyAmapDevice(WifiDirectDevice wifiDirectDevice) {
            Logger.d("RemoteControlLink", "onFoundMyAmapDevice wifiDirectDevice = {?}", wifiDirectDevice);
            if (wifiDirectDevice == null) {
                return;
            }
            AndroidRemoteControl.notifyLinkWifiChange(1,
                    111, wifiDirectDevice.displayName, wifiDirectDevice.featureCode, "", "");
        }

        public void onFoundAvailableDevice(List<WifiDirectDevice> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            // Only signals that at least one device is available; the list itself is not passed
            // on.
            AndroidRemoteControl.notifyLinkWifiChange(1, 112, "", "", "", "");
        }

        public void onDirectStateChanged(final int directState) {
            Logger.d("RemoteControlLink", "onDirectStateChanged directState = {?}", directState);
            // The 3000 ms wait runs on its own thread so the callback returns at once. Code 113
            // carries the state as a decimal string and is still sent if the sleep is interrupted,
            // because the exception is only reported.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        ExceptionReporter.report(e);
                    }
                    AndroidRemoteControl.notifyLinkWifiChange(1,
                            113, String.valueOf(directState), "", "", "");

                }
            }).start();
        }

        public void onInvitedWithDevice(WifiDirectDevice wifiDirectDevice) {
            Logger.d("RemoteControlLink", "onInvitedWithDevice device = {?}", wifiDirectDevice);
            if (wifiDirectDevice == null) {
                return;
            }
            AndroidRemoteControl.notifyLinkWifiChange(1, 104, wifiDirectDevice.displayName, wifiDirectDevice.featureCode, "", "");
        }

        public String getDeviceModel() {
            return Build.MODEL;
        }

        public String getLoginUserNick() {
            String userNickName = AndroidRemoteControl.getLoginUserNickName();
            Logger.d("RemoteControlLink", "userNickName = {?}", userNickName);
            return userNickName;
        }

        // Appends "/direct/" to the native path, so "/a" becomes "/a/direct/".
        public String getConfigFilePath() {
            StringBuilder sb = new StringBuilder();
            sb.append(PathUtils.getAutoCppPath());
            sb.append("/direct/");
            return sb.toString();
        }
    };

    private RemoteControlLinkManager() {
        // The application context is kept rather than the caller's, so this long-lived singleton
        // does not hold a shorter-lived context.
        context = AppContextHolder.getInstance().getContext().getApplicationContext();
        Logger.d("RemoteControlLink", "RemoteControlLink~RemoteControlLink~RemoteControlLink~");
        try {
            // The value read for key 1017 is passed to init and logged as the SDK log switch. Any
            // exception during setup is only logged, so the instance is still built.
            boolean flag = AndroidAdapterConfiger.nativeGetBooleanValue(1017);
            Logger.d("RemoteControlLink", "[RemoteControlLink]isOpenLinksdkLog:{?}", flag);
            LinkSDK.getInstance().init(context, flag);
            LinkSDK.getInstance().setLinkVersion(true);
            // Collection runs on a new thread, so the constructor does not wait for it.
            startCollectingBluetoothInfo(context);
        } catch (Exception e) {
            Logger.d("RemoteControlLink", "Exception", e);
        }
    }

    public static long getTrafficCount(int linkType) {
        long count = 0;
        // linkType 1 reads getOtherTotalTrafficBytes, 2 reads getCurrentAppTrafficBytes, and any
        // other value returns 0.
        switch (linkType) {
            case 1:
                count = TrafficCountUtils.getInstance().getOtherTotalTrafficBytes();
                break;
            case 2:
                count = TrafficCountUtils.getInstance().getCurrentAppTrafficBytes();
                break;
            default:
                count = 0;
                break;
        }
        Logger.d("RemoteControlLink", "[getTrafficCount] type = {?},count = {?}", linkType, count);
        return count;
    }

    public static RemoteControlLinkManager getInstance() {
        // The first check avoids locking once the instance exists. The second check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RemoteControlLinkManager.class) {
                if (instance == null) {
                    instance = new RemoteControlLinkManager();
                }
            }
        }
        return instance;
    }

    private void startCollectingBluetoothInfo(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new BluetoothInfoCollection().startCollectionInfo(context);
            }
        }).start();
    }

    public static void onNetProxyStateChanged(int phoneProxyState) {
        Logger.d("RemoteControlLink", "[netProxyState] state = {?}", phoneProxyState);
        Locator locator = null;
        // State 1 starts counting in mode 1. State 0 stops counting and reports "false" with empty
        // strings. State 2 starts counting in mode 2 and reports "true" with the stored Wi-Fi
        // Direct address and "8899". With no locator, or in state 2 with no address, the counting
        // change still happens but no report is sent; other states do nothing.
        switch (phoneProxyState) {
            case 1:
                TrafficCountUtils.getInstance().startCountTraffic(1);
                break;
            case 0:
                TrafficCountUtils.getInstance().stopCountTraffic();
                locator = AppContextHolder.getInstance().getLocator();
                if (locator == null) {
                    return;
                }
                locator.reportLocation("false", "", "");
                break;
            case 2:
                TrafficCountUtils.getInstance().startCountTraffic(2);
                locator = AppContextHolder.getInstance().getLocator();
                if (locator == null || TextUtils.isEmpty(connectedDeviceAddress)) {
                    return;
                }
                locator.reportLocation("true", connectedDeviceAddress, "8899");
                break;
        }
    }

    /**
     * Only clears items and drops the reference. The server and the SDK stay as they are, so call
     * release first to stop them.
     */
    public static void destroyInstance() {
        if (instance != null) {
            instance.clearItems();
            instance = null;
        }
    }

    private void startHttpServerInternal(int serve) {
        synchronized (this) {
            Logger.d("RemoteControlLink", "initHttpServerInternal nanoHttpd = {?}", httpServer);
            // Checked again under the lock, so a second thread that passed the unlocked check in
            // startHttpServer does not replace a running server.
            if (httpServer == null || !httpServer.isAlive()) {
                httpServer = new DefaultHttpServer(8721);
                // The handler is registered before start, so it is in place for the first request.
                httpServer.registerServe("autoservice", new LinkAutoServer());
                // If start fails, the failure is logged and httpServer stays set but not alive, so
                // the next startHttpServer call builds a fresh server.
                try {
                    httpServer.start();
                } catch (IOException e) {
                    Logger.E("Exception", e, new Object[0]);
                } catch (IllegalThreadStateException e) {
                    Logger.E("Exception", e, new Object[0]);
                }
            }

        }
    }

    public static boolean isNetDeviceLinked() {
        boolean isLink = LinkSDK.getInstance().getWifiDirectClientManager().isLinkNetDevice(AppContextHolder.getInstance().getContext().getApplicationContext());
        Logger.d("RemoteControlLink", "isLinkNetDevice = {?}", isLink);
        return isLink;
    }

    public static int getWifiDirectState() {
        int state = LinkSDK.getInstance().getWifiDirectClientManager().getWifiDirectState();
        Logger.d("RemoteControlLink", "getWifiDirectState = {?}", state);
        return state;
    }

    /**
     * 关闭蓝牙Server端
     */
    private void stopBluetooth() {
        // Code 101 is reported after stopBt returns, whatever the previous Bluetooth state was.
        LinkSDK.getInstance().getBtInstance().stopBt();
        AndroidRemoteControl.notifyBluetoothConnectChange(101, null, null);
    }

    private void uninitWifiDirect() {
        Logger.d("RemoteControlLink", "unInitWifiDirect");
        boolean isWifiDirectEnable = isWifiDirectEnabled();
        Logger.d("RemoteControlLink", "unInitWifiDirect with isWifiDirectEnable = {?}", isWifiDirectEnable);
        // Same config check as initWifiDirect, so teardown runs only when setup could have run.
        if (isWifiDirectEnable) {
            LinkSDK.getInstance().getWifiDirectClientManager().unInitWifiDirect();
        }
    }

    private boolean isWifiDirectEnabled() {
        Logger.d("RemoteControlLink", "isWifiDirectEnable");
        // false is passed as the default, so Wi-Fi Direct stays off unless the config turns it on.
        boolean funcOpen = FuncConfig.getInstance().getBooleanConfig(FuncConfig.directFeatureKey, false);
        Logger.d("RemoteControlLink", "isWifiDirectEnable with funcOpen = {?}", funcOpen);
        return funcOpen;
    }

    public void wifiDirectConnectConfirm(int operate, String arg1, String arg2, boolean arg3) {
        Logger.d("RemoteControlLink", "wifiDirectConnectConfirm operate = {?},arg1 = {?},arg2 = {?},arg3 = {?}", operate, arg1, arg2, arg3);
        // operate 0 unbinds the device with display name arg1 and feature code arg2; 1 stops a
        // pending connection; 2 and 5 confirm an invitation with arg3 and a last argument of 0 or
        // 1. operate 3 starts the HTTP server, 4 sends arg1 as an int, 6 enters the link page with
        // arg3, 7 runs init or uninit by arg3, and 8 resets on boot. Any other value does nothing.
        if (operate == 0) {
            WifiDirectDevice d = new WifiDirectDevice();
            d.displayName = arg1;
            d.featureCode = arg2;
            LinkSDK.getInstance().getWifiDirectClientManager().unbindDevice(d);
        } else if (operate == 1) {
            LinkSDK.getInstance().getWifiDirectClientManager().stopConnectToDevice();
        } else if (operate == 2) {
            LinkSDK.getInstance().getWifiDirectClientManager().connectInvitationConfirm(null, arg3, 0);
        } else if (operate == 3) {
            startHttpServer(2);
        } else if (operate == 4) {
            int naviValue;
            try {
                // A null or non-numeric arg1 makes Integer.valueOf throw; that is logged and
                // nothing is sent. For example, "12" sends 12 and "abc" sends nothing.
                naviValue = Integer.valueOf(arg1);
            } catch (Exception e) {
                Logger.d("RemoteControlLink", "send onekeynavi error with arg1 = {?}", arg1);
                return;
            }
            LinkSDK.getInstance().getWifiDirectClientManager().sendOneKeyNaviMessage(naviValue);
        } else if (operate == 5) {
            LinkSDK.getInstance().getWifiDirectClientManager().connectInvitationConfirm(null, arg3, 1);
        } else if (operate == 6) {
            LinkSDK.getInstance().getWifiDirectClientManager().enterLinkPage(arg3);
        } else if (operate == 7) {
            if (arg3) {
                initWifiDirect();
            } else {
                uninitWifiDirect();
            }
        } else if (operate == 8) {
            resetDirectOnBoot();
        }

    }

    public void connectBtClient(String hostAddress) {
        Logger.d("RemoteControlLink", "[RemoteControlLink] activeConnectBtClient:{?}", hostAddress);
        // The listener is set before connecting, so the state changes caused by doBtConnect go
        // through btStateChangeListener.
        LinkSDK.getInstance().getBtInstance().setOnBtStateChangeListener(btStateChangeListener);
        LinkSDK.getInstance().getBtInstance().doBtConnect(hostAddress);
    }

    public void setLinksdkLog(boolean isOpen) {
        Logger.d("RemoteControlLink", "[setLinksdkLog]isOpen:{?}", isOpen);
        // This switches the link library's own Logger, not the app Logger used elsewhere in this
        // class.
        com.autonavi.link.utils.Logger.setLog(isOpen);
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void startHttpServer(final int serve) {
        // The unlocked pre-check avoids starting a thread when the server already runs;
        // startHttpServerInternal repeats the check under the lock.
        if (httpServer == null || !httpServer.isAlive()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startHttpServerInternal(serve);
                }
            }).start();
        }
    }

    public void stopReceivingData() {
        if (httpServer == null) {
            return;
        }
        httpServer.cancelReceivingData();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return LinkSDK.getInstance().getBtInstance().getBluetoothAdapter();
    }

    public void release() {
        // Teardown runs on a new thread, so release returns before anything has stopped.
        // Bluetooth, UDP broadcast, data receiving and the HTTP server are stopped before
        // LinkSDK.release.
        new Thread(new Runnable() {
            public void run() {
                // Already off the main thread here, so the Bluetooth stop runs inline and in
                // order.
                stopBluetoothOnAnyThread();
                stopWifiBroadcast();
                stopReceivingData();
                stopHttpServer();
                LinkSDK.getInstance().release();
                context = null;
            }
        }).start();
    }

    @SuppressLint({"NewApi"})
    public void stopBluetoothOnAnyThread() {
        // On the main thread the stop moves to a new thread so the Bluetooth call does not block
        // the UI. On any other thread it runs directly, so the caller continues only after stopBt
        // and the 101 report.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    stopBluetooth();
                }
            }).start();
        } else {
            stopBluetooth();
        }
    }

    public void initWifiDirect() {
        Logger.d("RemoteControlLink", "initWifiDirect");
        boolean isWifiDirectEnable = isWifiDirectEnabled();
        Logger.d("RemoteControlLink", "initWifiDirect with isWifiDirectEnable = {?}", isWifiDirectEnable);
        if (isWifiDirectEnable) {
            // Passes the current context, which is null after release.
            LinkSDK.getInstance().getWifiDirectClientManager().initWifiDirect(context, wifiDirectObserver);
        }

    }

    public void resetDirectOnBoot() {
        Logger.d("RemoteControlLink", "resetDirectOnBoot");
        // Uses the stored context, as initWifiDirect does.
        LinkSDK.getInstance().getWifiDirectClientManager().resetOnBoot(context);
    }

    public void stopWifiBroadcast() {
        LinkSDK.getInstance().getWifiInstance().stopBroadcast();
        // Reports 101 with first argument 0, the same values the UDP listener's onDisconnect
        // sends.
        AndroidRemoteControl.notifyLinkWifiChange(0, 101, null, "", "", "");
    }

    public void registerBtStateListener() {
        Logger.d("RemoteControlLink", "[RemoteControlLink] setOnBtStateChangeListener");
        // This sets the same listener that connectBtClient installs, for cases where the
        // connection comes from the server side.
        LinkSDK.getInstance().getBtInstance().setOnBtStateChangeListener(btStateChangeListener);
    }

    public void unregisterBtStateListener() {
        Logger.d("RemoteControlLink", "[RemoteControlLink] setOnBtStateChangeListener");
        // Passing null detaches the listener, so Bluetooth state changes no longer reach
        // AndroidRemoteControl until one of the setters runs again.
        LinkSDK.getInstance().getBtInstance().setOnBtStateChangeListener(null);

    }

    public String getLocalDeviceName() {
        String n = "";
        WifiDirectDevice device = LinkSDK.getInstance().getWifiDirectClientManager().getLocalDevice();
        if (device != null) {
            // URLEncoder.encode(String) uses the platform default charset; with no local device
            // the result is an empty string.
            n = URLEncoder.encode(device.displayName);
        }
        return n;
    }

    public String getLocalFeatureCode() {
        String n = "";
        WifiDirectDevice device = LinkSDK.getInstance().getWifiDirectClientManager().getLocalDevice();
        if (device != null) {
            // Encoded the same way as getLocalDeviceName, and also empty when there is no local
            // device.
            n = URLEncoder.encode(device.featureCode);
        }
        return n;
    }

    public void startBluetoothServer() {
        // Runs on a new thread so the caller returns at once.
        new Thread(new Runnable() {
            public void run() {
                Logger.d("RemoteControlLink", "[RemoteControlLink] initBtServer");
                LinkSDK.getInstance().getBtInstance().startBtServer();
            }
        }).start();
    }

    public void startWifiServer() {
        try {
            Logger.d("RemoteControlLink", "[RemoteControlLink] initWifiServer");
            // Passes the listener built by initUdpListener, so call that method first; an
            // IOException from startBroadcast is only logged.
            LinkSDK.getInstance().getWifiInstance().startBroadcast(udpBroadcastListener);
        } catch (IOException e) {
            Logger.E("Exception", e, new Object[0]);
        }
    }

    public void initUdpListener() {
        // Broadcast end reports 100 with the peer's device name and SDK version, disconnect
        // reports 101, and lists of found devices are ignored.
        udpBroadcastListener = new Connection.OnUdpBroadcastListener() {
            public void onBroadcastEnd(DiscoverInfo discoverInfo) {
                Logger.d("RemoteControlLink", "[RemoteControlLink] Wifi连接成功！deviceName:{?}, httpPort:{?}", discoverInfo.deviceName, discoverInfo.httpPort);
                String deviceName = discoverInfo.deviceName;
                String sdkVersion = discoverInfo.sdkVersion;
                Logger.d("RemoteControlLink", "[RemoteControlLink] OnUdpBroadcastListener setHasConnected == true");
                AndroidRemoteControl.notifyLinkWifiChange(0, 100, deviceName, "", "", sdkVersion);
                Logger.d("RemoteControlLink", "[RemoteControlLink] onBroadcastEnd:{?}", 100);
            }

            public void onFindDevice(List<DiscoverInfo> devices) {
            }

            public void onDisconnect() {
                Logger.d("RemoteControlLink", "[RemoteControlLink] Wifi连接断开！");
                AndroidRemoteControl.notifyLinkWifiChange(0, 101, null, "", "", "");
            }

        };
    }

    public void clearUdpListener() {
        udpBroadcastListener = null;
    }

    public synchronized void stopHttpServer() {
        // Stops the server only if it is alive but clears the reference either way, so a server
        // whose start failed is dropped as well.
        Logger.d("RemoteControlLink", "stopHttpServer nanoHttpd = {?}", httpServer);
        if (httpServer != null) {
            if (httpServer.isAlive()) {
                httpServer.stop();
            }
            httpServer = null;
        }
    }

}
