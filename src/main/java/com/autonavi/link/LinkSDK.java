package com.autonavi.link;

import android.content.Context;

import com.autonavi.link.connect.bluetooth.BluetoothSPP;
import com.autonavi.link.connect.direct.client.WifiDirectClientManager;
import com.autonavi.link.connect.wifi.UdpBroadcast;
import com.autonavi.link.utils.Logger;

/**
 * Entry to the link with the phone: the Bluetooth SPP link, the Wi-Fi UDP discovery and the
 * Wi-Fi Direct client.
 */
public class LinkSDK {
    private static final String TAG = "LinkSDK";

    /** Version told to peers by the first link protocol. */
    private static final String SDK_VERSION = "1.0";
    /** Version told to peers by the link protocol with Wi-Fi Direct. */
    private static final String LINK_SDK_VERSION = "2.0";

    private static volatile LinkSDK instance;

    private Context context;
    private boolean linkVersion = false;
    private String soPath;
    private UdpBroadcast udpBroadcast;

    private LinkSDK() {
    }

    public static LinkSDK getInstance() {
        if (instance == null) {
            synchronized (LinkSDK.class) {
                if (instance == null) {
                    instance = new LinkSDK();
                }
            }
        }
        return instance;
    }

    /**
     * @param isOpenLog whether the SDK writes its log
     */
    public void init(Context context, boolean isOpenLog) {
        this.context = context == null ? null : context.getApplicationContext();
        Logger.setLog(isOpenLog);
        Logger.d(TAG, "init");
    }

    public Context getContext() {
        return context;
    }

    /**
     * @param linkVersion true for the link protocol with Wi-Fi Direct
     */
    public void setLinkVersion(boolean linkVersion) {
        this.linkVersion = linkVersion;
    }

    public String getSdkVersion() {
        return linkVersion ? LINK_SDK_VERSION : SDK_VERSION;
    }

    /**
     * Folder of the SDK's libraries after a self-update.
     */
    public void setSoPath(String soPath) {
        Logger.d(TAG, "setSoPath {?}", soPath);
        this.soPath = soPath;
    }

    public BluetoothSPP getBtInstance() {
        return BluetoothSPP.getInstance(context);
    }

    public UdpBroadcast getWifiInstance() {
        synchronized (this) {
            if (udpBroadcast == null) {
                udpBroadcast = new UdpBroadcast();
            }
            return udpBroadcast;
        }
    }

    public WifiDirectClientManager getWifiDirectClientManager() {
        return WifiDirectClientManager.getInstance();
    }

    /**
     * Stops the Bluetooth link and the Wi-Fi discovery.
     */
    public void release() {
        Logger.d(TAG, "release");
        getBtInstance().stopBt();
        synchronized (this) {
            if (udpBroadcast != null) {
                udpBroadcast.stopBroadcast();
                udpBroadcast = null;
            }
        }
    }
}
