package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Reports an HFP connection status change to each non-null listener.
 */
class BtPhoneManager$1$6 implements Runnable {
    final BtPhoneCallback outer;
    final int status;

    BtPhoneManager$1$6(BtPhoneCallback outer, int status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public void run() {
        try {
            for (BtPhoneManager.OnHfpConnectedListener l : this.outer.manager.mOnHfpConnectedListenerObserver) {
                if (l != null) {
                    l.onHfpConnectionChanged(this.status);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop leaves later listeners with the old HFP status.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
