/*
 * Passes one integer power state, captured at construction, to each non-null listener in the
 * manager's power listener collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class PowerChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final int powerState;

    PowerChangedRunnable(BtPhoneCallback callback, int powerState) {
        this.callback = callback;
        this.powerState = powerState;
    }

    @Override
    public void run() {
        // If iteration throws ConcurrentModificationException, the remaining listeners are skipped
        // and the error is logged under the BtPhoneManager tag.
        try {
            for (BtPhoneManager.OnPowerChangedListener l : this.callback.manager.mOnPowerChangedListenerObserver) {
                if (l != null) {
                    l.onPowerChanged(this.powerState);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
