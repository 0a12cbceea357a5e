package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Sends one power state value to every non-null power listener.
 */
class BtPhoneManager$1$2 implements Runnable {
    final BtPhoneCallback outer;
    final int powerState;

    BtPhoneManager$1$2(BtPhoneCallback outer, int powerState) {
        this.outer = outer;
        this.powerState = powerState;
    }

    @Override
    public void run() {
        try {
            for (BtPhoneManager.OnPowerChangedListener l : this.outer.manager.mOnPowerChangedListenerObserver) {
                if (l != null) {
                    l.onPowerChanged(this.powerState);
                }
            }
        } catch (ConcurrentModificationException e) {
            // If the list changes during the loop, the remaining listeners miss this power state.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
