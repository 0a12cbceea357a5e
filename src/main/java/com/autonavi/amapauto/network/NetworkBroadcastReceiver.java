/*
 * Turns system network broadcasts into listener calls. register listens on the application context
 * and remembers it, so unregister removes the receiver from that same context, and a second
 * unregister does nothing. Connectivity changes reach any listener. Signal and Wi-Fi switch events
 * reach it only when it is also a NetworkStateListener; otherwise they are dropped.
 */
package com.autonavi.amapauto.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.autonavi.amapauto.utils.Logger;

import unnamed.AppContextHolder;
import unnamed.ConnectListener;
import unnamed.NetworkStateListener;

/**
 * Passes connectivity broadcasts to its listener; a NetworkStateListener also hears Wi-Fi signal
 * changes and the Wi-Fi switch.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkBroadcastReceiver";
    private final ConnectListener listener;
    private Context registeredContext;

    public NetworkBroadcastReceiver(ConnectListener listener) {
        this.listener = listener;
    }

    /** Registers on the application context for connectivity, Wi-Fi state and RSSI changes. */
    public void register() {
        // The application context outlives any activity, so this registration is not tied to the
        // lifetime of a single screen.
        Context context = AppContextHolder.getInstance().getContext().getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        context.registerReceiver(this, filter);
        registeredContext = context;
    }

    public void unregister() {
        if (registeredContext != null) {
            try {
                registeredContext.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "unregister", e);
            }
            registeredContext = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            listener.onConnectChange(intent);
        } else if (listener instanceof NetworkStateListener) {
            NetworkStateListener stateListener = (NetworkStateListener) listener;
            if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                stateListener.onWifiSignalChange();
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra reads as unknown. Only the two settled states are passed on: a
                // switch going from enabling to enabled gives one call, onWifiDeviceStatus(true),
                // and going from disabling to disabled gives onWifiDeviceStatus(false).
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_DISABLED) {
                    stateListener.onWifiDeviceStatus(state == WifiManager.WIFI_STATE_ENABLED);
                }
            }
        }
    }
}
