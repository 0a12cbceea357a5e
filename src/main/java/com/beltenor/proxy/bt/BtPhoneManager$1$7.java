package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Reports an A2DP connection status change to each non-null listener.
 */
class BtPhoneManager$1$7 implements Runnable {
    final BtPhoneCallback outer;
    final int status;

    BtPhoneManager$1$7(BtPhoneCallback outer, int status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public void run() {
        try {
            for (BtPhoneManager.OnA2dpConnectedListener l : this.outer.manager.mOnA2dpConnectedListenerObserver) {
                if (l != null) {
                    l.onA2dpConnectionChanged(this.status);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop leaves later listeners with the old A2DP status.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
