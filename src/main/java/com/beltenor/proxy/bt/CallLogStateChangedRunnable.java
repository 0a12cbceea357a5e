/*
 * Passes a call log sync state integer, captured at construction, to each non-null listener in the
 * manager's call log state collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class CallLogStateChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    /**
     * Forwarded unchanged; the meaning of each value is set by whatever posts this runnable.
     */
    final int syncState;

    CallLogStateChangedRunnable(BtPhoneCallback callback, int syncState) {
        this.callback = callback;
        this.syncState = syncState;
    }

    @Override
    public void run() {
        // On ConcurrentModificationException delivery stops for the remaining listeners and the
        // exception is only logged.
        try {
            for (BtPhoneManager.OnCallLogStateChangedListener l : this.callback.manager.mOnCallLogStateChangedListenerObserver) {
                if (l != null) {
                    l.onCallLogStateChanged(this.syncState);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
