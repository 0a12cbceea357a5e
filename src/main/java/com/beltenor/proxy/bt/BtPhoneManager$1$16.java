package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Reports whether the contact database is ready to each non-null listener.
 */
class BtPhoneManager$1$16 implements Runnable {
    final BtPhoneCallback outer;
    final boolean ready;

    BtPhoneManager$1$16(BtPhoneCallback outer, boolean ready) {
        this.outer = outer;
        this.ready = ready;
    }

    @Override
    public void run() {
        try {
            for (BtPhoneManager.OnContactDBStateChangedListener l : this.outer.manager.mOnContactDBStateChangedListenerObserver) {
                if (l != null) {
                    l.onContactDBStateChanged(this.ready);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop stops delivery, so later listeners keep the old ready
            // state.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
