/*
 * A lazily created singleton front for the Wi-Fi Direct client side of the link. Each public
 * instance method forwards its arguments unchanged to the WifiDirectClientHelper singleton and
 * returns that call's result, so all state and behaviour live in the helper. The two nested
 * interfaces are the callback contracts a caller implements. WifiDirectClientObserver both
 * receives connection, discovery and state events and supplies the device model, the user nick and
 * the folder of the configuration files.
 */
package com.autonavi.link.connect.direct.client;

import android.content.Context;

import com.autonavi.link.connect.direct.model.WifiDirectDevice;

import java.util.List;

/**
 * Entry to the Wi-Fi Direct client side of the link; the work is done by WifiDirectClientHelper.
 */
public class WifiDirectClientManager {

    /**
     * Volatile so that a thread reading a non-null reference in getInstance also sees a fully
     * constructed object, which the unlocked first check depends on.
     */
    private static volatile WifiDirectClientManager mInstance;

    /**
     * What the client side reports to, and asks of, its user.
     */
    public interface WifiDirectClientObserver {
        /**
         * @param state 0 connecting, 2 connected, 3 disconnected or failed
         */
        void onConnectStateChanged(int state, WifiDirectDevice device);

        void onFoundMyAmapDevice(WifiDirectDevice device);

        void onFoundAvailableDevice(List<WifiDirectDevice> devices);

        /**
         * @param directState the Wi-Fi Direct check result (WifiDirectClientStateChecker)
         */
        void onDirectStateChanged(int directState);

        void onInvitedWithDevice(WifiDirectDevice device);

        String getDeviceModel();

        String getLoginUserNick();

        /**
         * Folder of the feature-code and host files.
         */
        String getConfigFilePath();
    }

    public interface WifiDirectClientCheckObserver {
        void onWifiDirectClientCheckStateChanged(int state);
    }

    /**
     * Private so that getInstance is the only way to obtain the single instance.
     */
    private WifiDirectClientManager() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each creating an instance.
     */
    public static WifiDirectClientManager getInstance() {
        if (mInstance == null) {
            synchronized (WifiDirectClientManager.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The observer is handed to the helper, which does the reporting; the boolean comes straight
     * from the helper's init.
     */
    public boolean initWifiDirect(Context context, WifiDirectClientObserver observer) {
        return WifiDirectClientHelper.getInstance().init(context, observer);
    }

    public boolean unInitWifiDirect() {
        return WifiDirectClientHelper.getInstance().unInit();
    }

    public int getWifiDirectState() {
        return WifiDirectClientHelper.getInstance().getWifiDirectState();
    }

    public boolean isLinkNetDevice(Context context) {
        return WifiDirectClientHelper.getInstance().isLinkNetDevice(context);
    }

    public WifiDirectDevice getLocalDevice() {
        return WifiDirectClientHelper.getInstance().getLocalDevice();
    }

    public void addMyAmapDevice(WifiDirectDevice device) {
        WifiDirectClientHelper.getInstance().addMyAmapDevice(device);
    }

    /**
     * Passes the device, the user flag and the reason code through unchanged; what they mean is
     * decided in the helper.
     */
    public void connectInvitationConfirm(WifiDirectDevice device, boolean connectByUser, int reason) {
        WifiDirectClientHelper.getInstance().connectInvitationConfirm(device, connectByUser, reason);
    }

    public void stopConnectToDevice() {
        WifiDirectClientHelper.getInstance().stopConnectToDevice();
    }

    public void unbindDevice(WifiDirectDevice device) {
        WifiDirectClientHelper.getInstance().unbindDevice(device);
    }

    public void sendOneKeyNaviMessage(int naviType) {
        WifiDirectClientHelper.getInstance().sendOneKeyNaviMessage(naviType);
    }

    public void enterLinkPage(boolean hasEnterLinkPage) {
        WifiDirectClientHelper.getInstance().enterLinkPage(hasEnterLinkPage);
    }

    /**
     * Forwards the context to the helper, which does the reset work.
     */
    public void resetOnBoot(Context context) {
        WifiDirectClientHelper.getInstance().resetOnBoot(context);
    }
}
