package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Reports the pairing result for one device address to each non-null listener.
 */
class BtPhoneManager$1$4 implements Runnable {
    final BtPhoneCallback outer;
    final String deviceAddress;
    final int status;

    /**
     * The constructor takes address before status, and the listener receives them in that order.
     */
    BtPhoneManager$1$4(BtPhoneCallback outer, String deviceAddress, int status) {
        this.outer = outer;
        this.deviceAddress = deviceAddress;
        this.status = status;
    }

    @Override
    public void run() {
        try {
            for (BtPhoneManager.OnPairingResultListener l : this.outer.manager.mOnPairingResultListener) {
                if (l != null) {
                    l.onPairingResult(this.deviceAddress, this.status);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop means later listeners miss this result.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
