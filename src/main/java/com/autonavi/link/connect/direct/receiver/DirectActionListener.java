package com.autonavi.link.connect.direct.receiver;

import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;

/**
 * The Wi-Fi P2P broadcasts, as DirectBroadcastReceiver hands them on.
 */
public interface DirectActionListener {

    void onP2pStateChangedAction(int state);

    void onP2pDiscoveryChangedAction(int discoveryState);

    /**
     * @param peers the list the broadcast carried, or null when it carried none
     */
    void onPeersChangedAction(WifiP2pDeviceList peers);

    void onConnectionInfoChangedAction(NetworkInfo networkInfo);

    void onThisDeviceChangedAction(WifiP2pDevice device);
}
