/*
 * Carries one integer HFP connection status to every non-null listener in the manager's HFP
 * connection listener collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class HfpConnectionChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final int status;

    HfpConnectionChangedRunnable(BtPhoneCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException from this loop stops delivery to listeners not yet
        // reached and is only logged.
        try {
            for (BtPhoneManager.OnHfpConnectedListener l : this.callback.manager.mOnHfpConnectedListenerObserver) {
                if (l != null) {
                    l.onHfpConnectionChanged(this.status);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
