/*
 * Carries one integer status to every non-null listener in the manager's A2DP connection listener
 * collection when run, reaching that collection through the manager field of the stored callback.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class A2dpConnectionChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final int status;

    A2dpConnectionChangedRunnable(BtPhoneCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException from this loop ends delivery at that point, so
        // listeners not yet reached miss this status, and the error is only logged.
        try {
            for (BtPhoneManager.OnA2dpConnectedListener l : this.callback.manager.mOnA2dpConnectedListenerObserver) {
                if (l != null) {
                    l.onA2dpConnectionChanged(this.status);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
