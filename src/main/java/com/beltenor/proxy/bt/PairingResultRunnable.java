/*
 * Reports a pairing result, as a device address and an integer status, to each non-null listener
 * in the manager's pairing result collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class PairingResultRunnable implements Runnable {
    final BtPhoneCallback callback;
    final String deviceAddress;
    final int status;

    /**
     * The status is forwarded unchanged; its codes are set by whatever posts this runnable.
     */
    PairingResultRunnable(BtPhoneCallback callback, String deviceAddress, int status) {
        this.callback = callback;
        this.deviceAddress = deviceAddress;
        this.status = status;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException stops delivery to later listeners and is logged.
        try {
            for (BtPhoneManager.OnPairingResultListener l : this.callback.manager.mOnPairingResultListener) {
                if (l != null) {
                    l.onPairingResult(this.deviceAddress, this.status);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
