/*
 * Relays an incoming connect request, made up of device name, address, profile and index, to each
 * non-null listener in the manager's connect request collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class ConnectRequestRunnable implements Runnable {
    final BtPhoneCallback callback;
    final String deviceAddress;
    final String deviceName;
    final int index;
    final int profile;

    /**
     * The constructor takes name, address, profile, index, and run passes them to onConnectRequest
     * in that same order.
     */
    ConnectRequestRunnable(BtPhoneCallback callback, String deviceName, String deviceAddress, int profile, int index) {
        this.callback = callback;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.profile = profile;
        this.index = index;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException ends the loop early and is logged; listeners not yet
        // reached never see the request.
        try {
            for (BtPhoneManager.OnConnectRequestListener l : this.callback.manager.mOnConnectRequestListener) {
                if (l != null) {
                    l.onConnectRequest(this.deviceName, this.deviceAddress, this.profile, this.index);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
