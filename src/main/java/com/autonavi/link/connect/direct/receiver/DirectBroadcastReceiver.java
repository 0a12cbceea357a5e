/*
 * Relays the system's Wi-Fi P2P broadcasts to one DirectActionListener. getIntentFilter lists the
 * five actions to pass when the receiver is registered, and onReceive picks the matching listener
 * method and reads that action's extra from the intent. Each broadcast is handled on its own, and
 * nothing is kept between them.
 */
package com.autonavi.link.connect.direct.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

import com.autonavi.link.utils.Logger;

/**
 * Turns the WIFI_P2P_* broadcasts into DirectActionListener calls.
 */
public class DirectBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "DirectBroadcastReceiver";

    private final DirectActionListener mListener;

    public DirectBroadcastReceiver(DirectActionListener listener) {
        mListener = listener;
    }

    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver built with a null listener, or an intent without an action, does nothing.
        if (intent == null || intent.getAction() == null || mListener == null) {
            return;
        }
        String action = intent.getAction();
        Logger.d(TAG, "onReceive action = {?}", action);
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            // When the extra is absent, the state is reported as disabled (and the discovery state
            // below as stopped), so the listener always gets a defined value.
            mListener.onP2pStateChangedAction(intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE,
                    WifiP2pManager.WIFI_P2P_STATE_DISABLED));
        } else if (WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION.equals(action)) {
            mListener.onP2pDiscoveryChangedAction(intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE,
                    WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED));
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            // Passed on even when null, as the listener's contract allows.
            WifiP2pDeviceList peers = intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST);
            mListener.onPeersChangedAction(peers);
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            // A connection change without network info is dropped here, where the other actions
            // pass their extra on as read.
            if (networkInfo != null) {
                mListener.onConnectionInfoChangedAction(networkInfo);
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            // The device is passed on as read, possibly null.
            WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
            mListener.onThisDeviceChangedAction(device);
        }
    }
}
