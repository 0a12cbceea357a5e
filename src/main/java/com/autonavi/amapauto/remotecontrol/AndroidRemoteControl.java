package com.autonavi.amapauto.remotecontrol;

/**
 * JNI bridge between the link and the engine: the native methods report link and system events to
 * the engine and hand it the phone's HTTP requests; the engine reaches the link through
 * RemoteControlManager.
 */
public class AndroidRemoteControl {

    /**
     * @param linkType 0 Wi-Fi discovery link, 1 Wi-Fi Direct link
     * @param state event code (100 connected, 101 disconnected, 104-113 Wi-Fi Direct events)
     */
    public static native void notifyLinkWifiChange(int linkType, int state, String name, String featureCode,
                                                   String address, String version);

    /**
     * @param state 100 connected, 101 disconnected, 102 adapter unavailable, 103 waiting for the peer
     */
    public static native void notifyBluetoothConnectChange(int state, String deviceName, String deviceAddress);

    /**
     * @param state 2 connected, 0 disconnected, the adapter state (10 off, 12 on), or -1
     */
    public static native void notifySystemBluetoothChange(int state);

    public static native void notifySystemWifiChange(int state);

    /**
     * The engine's answer to a phone's request.
     */
    public static native RemoteControlResponse onHttpResponse(HttpSession session);

    public static native String getLoginUserNickName();

    /**
     * Turns the adapter on; the result comes back through notifySystemBluetoothChange.
     */
    public static void openBluetooth() {
        RemoteControlManager.getInstance().openBluetooth();
    }

    public static boolean isBluetoothAdapterEnabled() {
        return RemoteControlManager.getInstance().isBluetoothAdapterEnabled();
    }
}
