/*
 * Relays a pairing request, made up of device name, address, PIN code and the bSSP flag, to each
 * non-null listener in the manager's pairing request collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class PairingRequestRunnable implements Runnable {
    final BtPhoneCallback callback;
    final String deviceAddress;
    final String deviceName;
    final boolean bSSP;
    final String pinCode;

    /**
     * The constructor takes pinCode before bSSP, and run passes name, address, pinCode, bSSP to
     * onPairingRequest in that order.
     */
    PairingRequestRunnable(BtPhoneCallback callback, String deviceName, String deviceAddress, String pinCode, boolean bSSP) {
        this.callback = callback;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.pinCode = pinCode;
        this.bSSP = bSSP;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException ends the loop, so listeners not yet reached never see
        // the request, and the error is only logged.
        try {
            for (BtPhoneManager.OnPairingRequestListener l : this.callback.manager.mOnPairingRequestListener) {
                if (l != null) {
                    l.onPairingRequest(this.deviceName, this.deviceAddress, this.pinCode, this.bSSP);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
