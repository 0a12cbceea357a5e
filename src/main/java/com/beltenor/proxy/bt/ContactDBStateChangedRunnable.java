/*
 * Tells each non-null listener in the manager's contact database state collection whether the
 * database is ready, using the boolean captured at construction.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class ContactDBStateChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final boolean ready;

    ContactDBStateChangedRunnable(BtPhoneCallback callback, boolean ready) {
        this.callback = callback;
        this.ready = ready;
    }

    @Override
    public void run() {
        // If iteration throws ConcurrentModificationException, the remaining listeners are skipped
        // and the error is logged.
        try {
            for (BtPhoneManager.OnContactDBStateChangedListener l : this.callback.manager.mOnContactDBStateChangedListenerObserver) {
                if (l != null) {
                    l.onContactDBStateChanged(this.ready);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
