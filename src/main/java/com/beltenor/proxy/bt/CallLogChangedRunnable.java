/*
 * Tells each non-null listener in the manager's call log listener collection that the call log
 * changed; the event carries no data, only the callback used to reach the manager.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class CallLogChangedRunnable implements Runnable {
    final BtPhoneCallback callback;

    CallLogChangedRunnable(BtPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException stops the loop and is logged, so listeners after that
        // point are not called.
        try {
            for (BtPhoneManager.OnCallLogChangedListener l : this.callback.manager.mOnCallLogChangedListenerObserver) {
                if (l != null) {
                    l.onCallLogChanged();
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
